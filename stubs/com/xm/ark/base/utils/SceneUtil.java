// Stand-in for the ad SDK's com.xm.ark.base.utils.SceneUtil. Called members only.
package com.xm.ark.base.utils;

import java.util.UUID;

public class SceneUtil {

    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }
}
