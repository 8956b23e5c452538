// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.RealtimeLoaderGroup: a priority tier of a realtime request.
package com.xm.ark.adcore.ad.loader;

public class RealtimeLoaderGroup extends AdLoaderBase {
    public RealtimeLoaderGroup(AdStrategyParams params) {
        super(params);
    }
}
