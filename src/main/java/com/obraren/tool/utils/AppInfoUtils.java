/*
 * Thin app-info lookups: the debug flag comes from DebugUtils, and the channel is read from the
 * application that ToolBootstrap holds.
 */
package com.obraren.tool.utils;

import com.obraren.tool.bucket.ToolBootstrap;
import com.quavafen.stepaward.base.utils.ChannelUtils;

public class AppInfoUtils {

    public static boolean isDebug() {
        return DebugUtils.isDebug();
    }

    public static String getChannel() {
        return ChannelUtils.getChannel(ToolBootstrap.getApplication());
    }
}
