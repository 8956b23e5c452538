package com.quavafen.stepaward.module.lauch

import android.app.Activity
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.step_obraren.StringCrypto
import java.lang.ref.WeakReference

object AdStateManager {
    private var currentActivityRef: WeakReference<Activity>? = null;
    private var adWorkerRef: WeakReference<AdWorker>? = null;
    private val adStates = mutableMapOf<String, Boolean>()

    fun getAdStates(): MutableMap<String, Boolean> {
        return adStates
    }

    fun getAdWorkerRef(): WeakReference<AdWorker>? {
        return adWorkerRef
    }

    fun showAdForActivity(activity: Activity) {
        // 当前Activity被标记
        var currentTag = StringCrypto.decrypt("") +   activity.localClassName + StringCrypto.decrypt("") + (adStates[activity.localClassName] ?: false) + "  "

        if (adStates[activity.localClassName] ?: false) {
            currentActivityRef  = WeakReference(activity)
            val worker = AdWorker(
                activity,
                SceneAdRequest(StringCrypto.decrypt("")),
                null,
                object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        adWorkerRef?.get()?.show(activity)
                        StringCrypto.decrypt("")
                    }

                    override fun onAdFailed(message: String?) {
                        super.onAdFailed(message)
                        adStates[activity.localClassName] = false
                        StringCrypto.decrypt("") + message
                    }

                    override fun onAdShowed() {
                        super.onAdShowed()
                        adStates[activity.localClassName] = false
                        StringCrypto.decrypt("") + activity.localClassName

                    }

                    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                        super.onAdShowFailed(errorInfo)
                        adStates[activity.localClassName] = false
                        StringCrypto.decrypt("") + errorInfo?.message

                    }

                    override fun onAdClosed() {
                        super.onAdClosed()

                    }
                }
            )
            worker.load()
            setAdWorkerRef(WeakReference(worker))
        }
    }

    fun releaseAdForActivity(activity: Activity) {


        var currentTag = StringCrypto.decrypt("") + activity.localClassName + StringCrypto.decrypt("") + currentActivityRef?.get()+ " "

        if (activity.localClassName == currentActivityRef?.get()?.localClassName) {
            adWorkerRef?.get()?.destroy()
        }
    }

    fun setAdWorkerRef(adWorkerRef: WeakReference<AdWorker>?) {
        this.adWorkerRef = adWorkerRef

    }

    fun saveAdState(activityName: String, enabled: Boolean) {

        var currentTag = StringCrypto.decrypt("") + activityName + StringCrypto.decrypt("") + enabled + " "
        adStates[activityName] = enabled
    }
}
