package com.zensaza.toolwidgets.service

import android.content.Context
import com.obraren.tool.utils.SpUtils
import com.tencent.mmkv.MMKV

/**
 * The cash widget's settings: its style and whether it is on the home screen.
 */
object WidgetServiceHelper {
    /** Stored widget style; 1 shows the cash style. */
    const val KEY_WIDGET_TYPE = "widget_service_type"
    const val KEY_WIDGET_ENABLED = "widget_service_enabled"

    /**
     * 0 when no style was ever stored.
     */
    @JvmStatic
    fun getWidgetType(): Int = MMKV.defaultMMKV().getInt(KEY_WIDGET_TYPE, 0)

    @JvmStatic
    fun onWidgetEnabled(context: Context) {
        SpUtils.putBoolean(KEY_WIDGET_ENABLED, true)
    }

    @JvmStatic
    fun onWidgetRemoved() {
        SpUtils.putBoolean(KEY_WIDGET_ENABLED, false)
    }
}
