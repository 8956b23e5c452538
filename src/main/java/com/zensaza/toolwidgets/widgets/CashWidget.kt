package com.zensaza.toolwidgets.widgets

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.RequiresApi

import com.blankj.utilcode.util.Utils
import com.quavafen.stepaward.base.utils.EventTracker
import com.quavafen.stepaward.base.utils.Rom
import com.zensaza.toolwidgets.R
import com.zensaza.toolwidgets.activity.WidgetTransplantActivity
import com.zensaza.toolwidgets.service.WidgetServiceHelper
import com.obraren.step_obraren.StringCrypto.decrypt
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.SpUtils

import unnamed.AdConfigApi
import unnamed.LaunchState

class CashWidget : AppWidgetProvider() {

    companion object {
        private val ACTION_AUX = decrypt("")
        private val ACTION_CASH_TAP = decrypt("")
        @JvmField
        val ACTION_REFRESH = decrypt("")
        @JvmField
        val EXTRA_WX_ID = decrypt("")
        @JvmField
        val EXTRA_ZFB_ID = decrypt("")
        @JvmField
        val EXTRA_RED_PACKET_ID = decrypt("")
        @JvmField
        val EXTRA_CASH_ID = decrypt("")

        fun buildStandardViews(context: Context): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.layout_stander_widget)
            bindRedPacketVisibility(views)
            Intent(context, WidgetTransplantActivity::class.java).apply {
                action = decrypt("")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(EXTRA_WX_ID, 30)
            }.also { intent ->
                views.setOnClickPendingIntent(
                    R.id.ll_wx_scan,
                    PendingIntent.getActivity(context, 30, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                )
            }
            Intent(context, WidgetTransplantActivity::class.java).apply {
                action = decrypt("")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(EXTRA_ZFB_ID, 40)
            }.also { intent ->
                views.setOnClickPendingIntent(
                    R.id.ll_zfb_scan,
                    PendingIntent.getActivity(context, 40, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                )
            }
            Intent(context, WidgetTransplantActivity::class.java).apply {
                action = decrypt("")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(EXTRA_RED_PACKET_ID, 50)
            }.also { intent ->
                views.setOnClickPendingIntent(
                    R.id.ll_red_packet,
                    PendingIntent.getActivity(context, 50, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                )
            }
            return views
        }

        fun bindRedPacketVisibility(views: RemoteViews) {
            val lastRequestTime = SpUtils.getLong(
                decrypt("")
            )
            // Within 10 minutes of the last request, reuse the stored result
            if (System.currentTimeMillis() - lastRequestTime <= 10 * 60 * 1000L) {
                if (SpUtils.getBoolean(decrypt(""))) {
                    decrypt("")
                    decrypt("")
                    views.setViewVisibility(R.id.ll_red_packet, View.GONE)
                }
                return
            }
            SpUtils.putLong(
                decrypt(""),
                System.currentTimeMillis()
            )
            AdConfigApi.getInstance().requestRedPacketStatus(object : IResponse<Boolean> {
                override fun onSuccess(data: Boolean) {
                    val hasBoundWxSuccess = data
                    SpUtils.putBoolean(
                        decrypt(""),
                        hasBoundWxSuccess
                    )
                    if (hasBoundWxSuccess) {
                        decrypt("")
                        decrypt("")
                        views.setViewVisibility(R.id.ll_red_packet, View.GONE)
                        AppWidgetManager.getInstance(Utils.getApp()).updateAppWidget(ComponentName(Utils.getApp(), CashWidget::class.java), views)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    decrypt("")
                    decrypt("")
                    views.setViewVisibility(R.id.ll_red_packet, View.GONE)
                    AppWidgetManager.getInstance(Utils.getApp()).updateAppWidget(ComponentName(Utils.getApp(), CashWidget::class.java), views)
                }
            })
        }

        val platformLabel: String
            get() = if (WidgetServiceHelper.getWidgetType() == 1) decrypt("") else decrypt("")

        fun refreshWidget(context: Context) {
            val views = buildStandardViews(context)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val cashWidget = ComponentName(context, CashWidget::class.java)
            appWidgetManager.updateAppWidget(cashWidget, views)
        }

        @SuppressLint("UnspecifiedImmutableFlag")
        fun buildCashViews(context: Context): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.layout_cash_widget)
            Intent(context, WidgetTransplantActivity::class.java).apply {
                action = decrypt("")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(EXTRA_CASH_ID, 90)
            }.also { intent ->
                views.setOnClickPendingIntent(
                    R.id.rl_root,
                    PendingIntent.getActivity(context, 90, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                )
            }
            return views
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        WidgetServiceHelper.onWidgetRemoved()
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        decrypt("")
        WidgetServiceHelper.onWidgetRemoved()
        EventTracker.trackWithParams(
            decrypt(""),
            decrypt(""),
            platformLabel,
            decrypt(""),
            decrypt("")
        )
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        decrypt("")
        context?.let {
            WidgetServiceHelper.onWidgetEnabled(it)
        }
        SpUtils.putBoolean(decrypt(""), true)
        if (Rom.isSpecialRom()) {
            EventTracker.trackWithParams(
                decrypt(""),
                decrypt(""),
                platformLabel,
                decrypt(""),
                decrypt("")
            )
        } else {
            EventTracker.trackWithParams(
                decrypt(""),
                decrypt(""),
                platformLabel,
                decrypt(""),
                decrypt("")
            )
        }
    }

    @RequiresApi(26)
    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        val action = intent?.action
        if (TextUtils.isEmpty(action)) {
            decrypt("")
            return
        }
        when (action) {
            ACTION_REFRESH -> {
                decrypt("")
                updateWidget()
            }

            ACTION_CASH_TAP -> {
            }
        }
    }

    @RequiresApi(26)
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        decrypt("")
        updateWidget()
    }

    fun updateWidget() {
        val views: RemoteViews = if (WidgetServiceHelper.getWidgetType() == 1 && !LaunchState.isRestricted()) {
            CashWidget.buildCashViews(Utils.getApp())
        } else {
            CashWidget.buildStandardViews(Utils.getApp())
        }
        val appWidgetManager = AppWidgetManager.getInstance(Utils.getApp())
        val cashWidget = ComponentName(Utils.getApp(), CashWidget::class.java)
        appWidgetManager?.updateAppWidget(cashWidget, views)
    }
}
