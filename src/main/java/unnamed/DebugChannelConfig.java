package unnamed;

import com.obraren.tool.utils.SpUtils;

/**
 * Channel override of debug builds, empty when none is set.
 */
public class DebugChannelConfig {
    private static final String KEY_DEBUG_CHANNEL = "debug_channel";

    /**
     * Read on every call, so a changed value takes effect at once.
     */
    public static String getChannel() {
        return SpUtils.getString(KEY_DEBUG_CHANNEL);
    }
}
