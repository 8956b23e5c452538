// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.AdLoaderGroupPlaceholder: the loaders a request
// made and the state they were bound to.
package com.xm.ark.adcore.ad.loader;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderGroupPlaceholder {
    private final String sessionId;
    private final List<AdLoader> loaders = new ArrayList<>();
    private LoaderState state;

    public AdLoaderGroupPlaceholder(String sessionId) {
        this.sessionId = sessionId;
    }

    public void recordLoader(AdLoader loader) {
        loaders.add(loader);
    }

    public void bindState(LoaderState state, String sessionId) {
        this.state = state;
    }
}
