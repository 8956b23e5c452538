package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.quavafen.stepaward.base.utils.EventTracker
import com.zensaza.toolwidgets.widgets.CashWidget
import com.zensaza.toolwidgets.widgets.ChargeEnergyWidget
import com.zensaza.toolwidgets.widgets.ChargeRedPacketWidget
import com.obraren.step_obraren.StringCrypto

class WidgetPinRequester {

    fun runIfForeground(context: Context, statReported: Boolean, onNext: () -> Unit) {
        if (LaunchState.isFirstLaunch() || LaunchState.isColdLaunch()) {
            StringCrypto.decrypt("")
            onNext()
            return
        }
        if (!AppUtils.isAppForeground()) {
            onNext()
            return
        }
        requestPinIfNeeded(context, statReported, onNext)
    }

    private fun requestPinIfNeeded(context: Context, statReported: Boolean, onNext: () -> Unit) {
        if (isCashWidgetAdded(context)) {
            StringCrypto.decrypt("")
            onNext()
            return
        }
        if(pinRequested) {
            onNext()
            return
        }
        EventTracker.trackWithParams(StringCrypto.decrypt(""), StringCrypto.decrypt(""),
            CashWidget.platformLabel, StringCrypto.decrypt(""), StringCrypto.decrypt(""), StringCrypto.decrypt(""),
            "")
        requestPinWidget(context, CashWidget::class.java, CashWidget.platformLabel)
        if (statReported) {
            pinRequested = true
        }
        onNext()
    }

    private fun requestPinWidget(context: Context, targetWidget: Class<*>, platformLabel: String) {
        var appWidgetManager = AppWidgetManager.getInstance(context.applicationContext)
        var myProvider = ComponentName(context, targetWidget)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported) {
                StringCrypto.decrypt("") + platformLabel
                val shortcutInfoIntent = Intent()
                shortcutInfoIntent.action = PIN_ACTION
                val clickPendingIntent = PendingIntent.getBroadcast(context,
                    0, shortcutInfoIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                appWidgetManager.requestPinAppWidget(myProvider, Bundle(), clickPendingIntent)

                if(RomUtils.isXiaomi()) {
                    EventTracker.trackWithParams(StringCrypto.decrypt(""),
                        StringCrypto.decrypt(""), platformLabel, StringCrypto.decrypt(""), StringCrypto.decrypt(""))
                }
            }
        } else {
            StringCrypto.decrypt("")
        }
    }

    companion object {

        @JvmField
        val CASH_LOG_TAG = StringCrypto.decrypt("")
        private val PIN_ACTION = StringCrypto.decrypt("")
        private var pinRequested = false

        @JvmStatic
        fun isCashWidgetAdded(context: Context): Boolean {
            return isWidgetAdded(context, CashWidget::class.java)
        }

        @JvmStatic
        fun isChargeEnergyWidgetAdded(context: Context): Boolean {
            return isWidgetAdded(context, ChargeEnergyWidget::class.java)
        }

        @JvmStatic
        fun isChargeRedPacketWidgetAdded(context: Context): Boolean {
            return isWidgetAdded(context, ChargeRedPacketWidget::class.java)
        }

        private fun isWidgetAdded(context: Context, widgetClazz: Class<*>): Boolean {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, widgetClazz)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            return appWidgetIds.size != 0
        }

        fun setPinRequested(value: Boolean) {
            pinRequested = value
        }
    }

}
