// Stand-in (ad SDK) for unnamed.ChannelAdapterFactory: one ChannelAdapter per ad source type.
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

public class ChannelAdapterFactory {
    private final Map<String, ChannelAdapter> adapters = new HashMap<>();

    public ChannelAdapter getAdapter(AdLoader loader) {
        String channel = loader.getSource().getSourceType();
        ChannelAdapter adapter = adapters.get(channel);
        if (adapter == null) {
            adapter = new ChannelAdapter(channel);
            adapters.put(channel, adapter);
        }
        return adapter;
    }
}
