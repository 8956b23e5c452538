// Stand-in (ad SDK) for unnamed.ChannelAdapter: starts loads on one ad source and counts its results.
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

public class ChannelAdapter {
    private final String channelName;
    private int succeeded;
    private int failed;

    ChannelAdapter(String channelName) {
        this.channelName = channelName;
    }

    /** Starts the loader unless it was started before. */
    public boolean tryLoad(AdLoader loader) {
        if (loader.hasCallLoad()) {
            return false;
        }
        loader.load();
        return true;
    }

    public String getChannelName() {
        return channelName;
    }

    public void onLoadResult(AdLoader loader, boolean succeed) {
        if (succeed) {
            succeeded++;
        } else {
            failed++;
        }
    }
}
