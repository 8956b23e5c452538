package unnamed;

import android.content.Context;

import com.quavafen.stepaward.base.utils.ChannelUtils;

public class ToolChannelUtils {

    /**
     * The channel the tool module runs under ("1" is the audit channel).
     */
    public static String getToolChannel(Context context) {
        return ChannelUtils.getChannel(context);
    }
}
