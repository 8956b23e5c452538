// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.RealtimeLoaderState: the LoaderState of a realtime request.
package com.xm.ark.adcore.ad.loader;

public class RealtimeLoaderState extends LoaderState {
    public RealtimeLoaderState(AdStrategyParams params) {
        super(params);
    }
}
