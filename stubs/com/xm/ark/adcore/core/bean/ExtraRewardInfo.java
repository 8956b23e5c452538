// Stand-in for the ad SDK's com.xm.ark.adcore.core.bean.ExtraRewardInfo (a type only).
package com.xm.ark.adcore.core.bean;

public class ExtraRewardInfo {
}
