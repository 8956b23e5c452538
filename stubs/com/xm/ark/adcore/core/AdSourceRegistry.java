// Stand-in for the ad SDK's com.xm.ark.adcore.core.AdSourceRegistry: the ad sources of the app's global
// config (unnamed.AdSourceManager), by type.
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.ad.source.AdSource;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdSourceManager;

public class AdSourceRegistry {
    private static final AdSourceRegistry INSTANCE = new AdSourceRegistry();
    private final Map<String, AdSource> sources = new HashMap<>();

    public static AdSourceRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized AdSource getAdSource(String adPlatform) {
        return sources.get(adPlatform);
    }

    public synchronized void reload() {
        sources.clear();
        for (String type : AdSourceManager.getInstance().getSourceTypes()) {
            sources.put(type, new AdSource(type));
        }
    }
}
