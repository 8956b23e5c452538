// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.PreloadLoaderState: the LoaderState of a preload request.
package com.xm.ark.adcore.ad.loader;

public class PreloadLoaderState extends LoaderState {
    public PreloadLoaderState(AdStrategyParams params) {
        super(params);
    }
}
