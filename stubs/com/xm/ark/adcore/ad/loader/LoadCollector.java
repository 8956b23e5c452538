// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.LoadCollector: collects a group's loaders in its list.
package com.xm.ark.adcore.ad.loader;

public class LoadCollector {
    private final AdLoaderGroup group;

    public LoadCollector(AdLoaderGroup group) {
        this.group = group;
    }

    public void add(AdLoader loader) {
        group.loaders.add(loader);
    }
}
