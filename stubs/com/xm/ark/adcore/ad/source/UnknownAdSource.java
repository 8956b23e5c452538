// Stand-in for the ad SDK's com.xm.ark.adcore.ad.source.UnknownAdSource: a source type no registry knows.
package com.xm.ark.adcore.ad.source;

public class UnknownAdSource extends AdSource {
    public UnknownAdSource(String adPlatform) {
        super(adPlatform);
    }
}
