package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.zensaza.toolwidgets.widgets.NewsStepWidget
import com.obraren.step_obraren.StringCrypto
import com.obraren.tool.utils.ToolUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object NewsStepWidgetUpdater {

    @JvmField
    val UPDATE_TAG = StringCrypto.decrypt("")

    @JvmField
    val REFRESH_TAG = StringCrypto.decrypt("")

    @JvmField
    val EVENT_TAG = StringCrypto.decrypt("")

    private var UPDATE_INTERVAL = 1800000L // 刷新数据间隔

    private var BROADCAST_INTERVAL = 10000L // 发送update刷新界面的广播

    private var started = false

    @JvmStatic
    fun startWidgetUpdates(context: Context?) {
        if (!hasWidgetInstalled(context, NewsStepWidget::class.java)) {
            StringCrypto.decrypt("")
            return
        }
        if (!started) {
            scheduleRefresh(context)
            scheduleBroadcast(context)
            started = true
        }
    }

    private fun scheduleRefresh(context: Context?) {
        if (ToolUtils.isDebug()) {
            UPDATE_INTERVAL = 120000L
        }
        Observable.interval(1000, UPDATE_INTERVAL, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RefreshTickObserver(context))

    }

    private fun scheduleBroadcast(context: Context?) {
        if (ToolUtils.isDebug()) {
            BROADCAST_INTERVAL = 10000L
        }
        Observable.interval(
            1000,
            BROADCAST_INTERVAL,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BroadcastTickObserver(context))

    }


    class RefreshTickObserver(private val context: Context?) : Observer<Any> {

        override fun onComplete() {

        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(t: Any) {
            handleTick(t as Long)
        }

        fun handleTick(tick: Long) {
            StringCrypto.decrypt("")
            StringCrypto.decrypt("")
            onTick(context)

        }

        override fun onError(e: Throwable) {

        }
    }

    class BroadcastTickObserver(private val context: Context?) : Observer<Any> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: Any) {
            handleTick(t as Long)
        }

        fun handleTick(tick: Long) {
            StringCrypto.decrypt("")
            StringCrypto.decrypt("")
            sendUpdateBroadcast(context)
        }

        override fun onError(e: Throwable) {
        }

    }

    fun onTick(context: Context?) {
    }

    /**
     * 查询指定小组件是否已添加到桌面
     */
    fun hasWidgetInstalled(context: Context?, targetWidget: Class<*>): Boolean {
        if (context == null) {
            return false
        }
        var result = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var appWidgetManager =
                AppWidgetManager.getInstance(context.applicationContext)
            var myProvider = ComponentName(context, targetWidget)
            if (appWidgetManager != null) {
                var appWidgetIds = appWidgetManager.getAppWidgetIds(myProvider)
                result = appWidgetIds != null && appWidgetIds.isNotEmpty()
            }
        }
        return result
    }

    private fun sendUpdateBroadcast(context: Context?) {

        if (AppUtils.isAppForeground() && context != null) {
            val intent = Intent(context, NewsStepWidget::class.java)
            intent.action = StringCrypto.decrypt("")
            context?.sendBroadcast(intent)
        }
    }


    @JvmStatic
    fun trackSimpleEvent(text: String) {
        StringCrypto.decrypt("") + text

        val sensorData = JSONObject()
        try {
            sensorData.put(StringCrypto.decrypt(""), text)
            SensorsDataAPI.sharedInstance().track(StringCrypto.decrypt(""), sensorData)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun trackDetailedEvent(key: String, value: String) {
        StringCrypto.decrypt("") + key + StringCrypto.decrypt("") + value

        val sensorData = JSONObject()
        try {

            sensorData.put(StringCrypto.decrypt(""), key)
            sensorData.put(StringCrypto.decrypt(""), value)
            SensorsDataAPI.sharedInstance().track(StringCrypto.decrypt(""), sensorData)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
