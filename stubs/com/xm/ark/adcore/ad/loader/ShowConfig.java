// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.ShowConfig (a group's show settings; type only).
package com.xm.ark.adcore.ad.loader;

public class ShowConfig {
}
