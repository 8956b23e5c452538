// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.NoAdLoader, the group of a position with no ads
// configured. The stand-in never makes one: only its type is asked for.
package com.xm.ark.adcore.ad.loader;

public abstract class NoAdLoader extends AdLoaderGroup {
    NoAdLoader(AdStrategyParams params) {
        super(params);
    }
}
