package com.quavafen.stepaward.business.net.bean.guide;

/**
 * The new-user guide reward as the backend serves it.
 */
public class GuideRewardInfo {
}
