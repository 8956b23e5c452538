// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.PreloadLoaderGroup: a priority tier of a preload request.
package com.xm.ark.adcore.ad.loader;

public class PreloadLoaderGroup extends AdLoaderBase {
    public PreloadLoaderGroup(AdStrategyParams params) {
        super(params);
    }
}
