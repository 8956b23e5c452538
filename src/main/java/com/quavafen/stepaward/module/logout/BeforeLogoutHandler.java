package com.quavafen.stepaward.module.logout;

/**
 * The ad SDK's before-logout hook, named to the SDK by class (SceneAdParams.beforeLogoutHandlerClass).
 */
public class BeforeLogoutHandler {
}
