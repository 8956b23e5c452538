// Stand-in (ad SDK) for unnamed.AdSourceManager: the app's ad sources, read from the saved
// appSourceConfig of the global config (a JSON object: source type -> AdSourceIDConfig).
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdSourceManager {
    private static final AdSourceManager INSTANCE = new AdSourceManager();
    private final Map<String, AdSourceIDConfig> sources = new LinkedHashMap<>();

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    public AdSourceIDConfig getSourceConfig(String sourceType) {
        return sources.get(sourceType);
    }

    /** The source types known now. */
    public Iterable<String> getSourceTypes() {
        return sources.keySet();
    }

    public static void refreshSources() {
        clearSources();
        String json = AdConfigCache.getAppSourceConfig();
        if (!TextUtils.isEmpty(json)) {
            INSTANCE.sources.putAll(JSON.parseObject(json, new TypeReference<Map<String, AdSourceIDConfig>>() { }));
        }
    }

    public static void clearSources() {
        INSTANCE.sources.clear();
    }
}
