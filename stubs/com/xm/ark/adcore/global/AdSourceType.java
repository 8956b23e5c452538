// Stand-in for the ad SDK's ad kinds com.xm.ark.adcore.global.AdSourceType. Called members only.
package com.xm.ark.adcore.global;

public final class AdSourceType {
    public static final int REWARD_VIDEO = 1;

    private AdSourceType() {
    }
}
