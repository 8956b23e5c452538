package com.xm.ark.ext

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.xm.ark.adcore.ad.data.AdInfo
import com.xm.ark.adcore.ad.listener.AdWorkerListener
import com.xm.ark.adcore.core.AdCoreSdk
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.adcore.global.AdSourceType
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.obraren.step_obraren.StringCrypto
import ad.callback.AdSceneCallback
import ad.callback.RewardCloseHandler
import ad.callback.RiskIndicatorController
import ad.callback.TiltSensorListener
import org.json.JSONException
import org.json.JSONObject

class SceneAdManager
@JvmOverloads
constructor
(
    @JvmField var context: Context, request: SceneAdRequest, params: AdWorkerParams? = null,
    // 外部监听器
    @JvmField var listener: AdSceneListener? = null
) : AdSceneCallback {

    @JvmField
    var adWorker: AdWorker? = null
    @JvmField
    var productId: String? = request.adProductId
    @JvmField
    var prefs: SharePrefenceUtils = SharePrefenceUtils(context, StringCrypto.decrypt(""))
    @JvmField
    var sensorController: TiltSensorListener = TiltSensorListener.getInstance(context, this)!!

    init {
        adWorker = AdWorker(context, request, params, object : AdWorkerListener() {
            override fun onAdClicked() {
                StringCrypto.decrypt("")
                StringCrypto.decrypt("")
                listener?.onAdClicked()
            }

            override fun onAdClosed() {
                StringCrypto.decrypt("")
                StringCrypto.decrypt("")
                if (adWorker != null) {
                    if (AdSdkInitializer.isInitEnabled()) {
                        val adInfo = adWorker!!.getCurrentAdInfo()
                        if (adInfo != null && adInfo.getSourceType() == AdSourceType.REWARD_VIDEO) {
                            // 激励视频关闭后停止监听陀螺仪
                            val sensor = sensorController
                            val manager = sensor.sensorManager
                            if (manager != null) {
                                manager.unregisterListener(sensor)
                                sensor.sensorManager = null
                            }
                            val tilted = prefs.getBoolean(StringCrypto.decrypt(""), false)
                            StringCrypto.decrypt("")
                            StringCrypto.decrypt("")
                            RewardCloseHandler(context).handle(false, null, false, tilted, false, true, null, null)
                        }
                    } else {
                        StringCrypto.decrypt("")
                        StringCrypto.decrypt("")
                    }
                } else {
                    StringCrypto.decrypt("")
                    StringCrypto.decrypt("")
                }
                listener?.onAdClosed()
            }

            override fun onAdFailed(msg: String?) {
                StringCrypto.decrypt("")
                StringCrypto.decrypt("")
                listener?.onAdFailed(msg)
            }

            override fun onAdLoaded() {
                StringCrypto.decrypt("")
                StringCrypto.decrypt("")
                prefs.putBoolean(StringCrypto.decrypt(""), false)
                listener?.onAdLoaded()
            }

            override fun onAdShowFailed() {
                StringCrypto.decrypt("")
                StringCrypto.decrypt("")
                listener?.onAdShowFailed()
            }

            override fun onAdShowed() {
                var message = "PqoOebDHOyENofzY1df/VQ=="
                StringCrypto.decrypt("")
                StringCrypto.decrypt("")
                if (adWorker != null) {
                    if (AdSdkInitializer.isInitEnabled()) {
                        val adInfo = adWorker!!.getCurrentAdInfo()
                        if (adInfo != null && adInfo.getSourceType() == AdSourceType.REWARD_VIDEO) {
                            // 激励视频展示期间监听陀螺仪
                            val sensor = sensorController
                            val contextRef = sensor.contextRef
                            if (contextRef?.get() != null) {
                                if (sensor.sensorManager == null) {
                                    val systemService = sensor.contextRef!!.get()!!
                                        .getSystemService(StringCrypto.decrypt(""))
                                        ?: throw NullPointerException(StringCrypto.decrypt(""))
                                    sensor.sensorManager = systemService as SensorManager
                                }
                                val manager = sensor.sensorManager!!
                                manager.registerListener(
                                    sensor,
                                    sensor.sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                                    SensorManager.SENSOR_DELAY_NORMAL
                                )
                            }
                            RiskIndicatorController(context).queryUserRiskInfo(false)
                            // 累加广告展示次数
                            val sp = SharePrefenceUtils(context, StringCrypto.decrypt(""))
                            val showCount = sp.getInt(AdSdkInitializer.todayShowCountKey())
                            val countKey = AdSdkInitializer.todayShowCountKey()
                            val newCount = showCount + 1
                            sp.putInt(countKey, newCount)
                            StringCrypto.decrypt("")
                        } else {
                            StringCrypto.decrypt("")
                            message = "73klr3eyeOEs2xgS7urTsZi2MNVsVo8TG64JdGZ0WK3u+b+vgq6ROZru69UTRHu0"
                        }
                    } else {
                        StringCrypto.decrypt("")
                        message = "wl6sCz1RJCysSr7BG6Fy2dhxXrOziC61lwyfZbDw4l8="
                    }
                } else {
                    StringCrypto.decrypt("")
                    message = "noa8AidZussUSvCHwFWA34AUxRhzh/5AYRyE3TwhtHs="
                }
                StringCrypto.decrypt(message)
                listener?.onAdShowed()
            }

            override fun onRewardFinish() {
                StringCrypto.decrypt("")
                StringCrypto.decrypt("")
                listener?.onRewardFinish()
            }

            override fun onSkippedVideo() {
                StringCrypto.decrypt("")
                StringCrypto.decrypt("")
                listener?.onSkippedVideo()
            }

            override fun onStimulateSuccess() {
                StringCrypto.decrypt("")
                StringCrypto.decrypt("")
                listener?.onStimulateSuccess()
            }

            override fun onVideoFinish() {
                StringCrypto.decrypt("")
                StringCrypto.decrypt("")
                listener?.onVideoFinish()
            }

            override fun onAdShowFailed(info: ErrorInfo?) {
                var message = "PqoOebDHOyENofzY1df/VQ=="
                if (info != null) {
                    StringCrypto.decrypt("")
                } else {
                    StringCrypto.decrypt("")
                    message = "M7ktaCqw59oH2C/wTWhv5NddTtMVZMu2/LpjNEE2xsk="
                }
                StringCrypto.decrypt(message)
                listener?.onAdShowFailed(info)
            }
        })
    }

    override fun onTilt(dx: Int, dy: Int, dz: Int) {
        String.format(StringCrypto.decrypt(""), dx, dy, dz)
        StringCrypto.decrypt("")
        prefs.putBoolean(StringCrypto.decrypt(""), true)
    }

    fun setListener(listener: AdSceneListener?) {
        this.listener = listener
    }

    /**
     * 手动加载广告的入口
     */
    fun loadAd() {
        if (context == null || adWorker == null) {
            return
        }

        // 先检查 SDK 是否初始化
        if (!AdSdkInitializer.isInitEnabled()) {
            adWorker?.loadPushCacheSafe()
            return
        }
        val allow = shouldShowAd()
        val isInWhitelist = AdSdkInitializer.isInWhitelist(productId)
        StringCrypto.decrypt("")
        StringCrypto.decrypt("")
        StringCrypto.decrypt("")
        StringCrypto.decrypt("")
        StringCrypto.decrypt("")
        StringCrypto.decrypt("")
        if (isInWhitelist && !allow) {
            // 命中白名单且不可请求，通知失败
            val currentListener = listener
            if (currentListener != null) {
                currentListener.onAdFailed(StringCrypto.decrypt(""))
                reportAdState()
            }
            return
        }

        // 真正请求广告
        adWorker?.loadPushCacheSafe()
    }

    fun reportAdState() {
        try {
            val prefs = SharePrefenceUtils(context, StringCrypto.decrypt(""))
            // 原生字段
            val cachedJson = AdSdkInitializer.getStoredCdid(context)
            val json = JSONObject(cachedJson)
            val cdid = json.optString(StringCrypto.decrypt(""), "")
            val oaid = json.optString(StringCrypto.decrypt(""), "")
            val deviceType = json.optInt(StringCrypto.decrypt(""), 0)

            val isAdAuditSwitch = json.optBoolean(StringCrypto.decrypt(""), false)
            val isFree = json.optBoolean(StringCrypto.decrypt(""), false)
            val adPolicyStatus = json.optInt(StringCrypto.decrypt(""), 0)
            // 读取广告展示次数
            val adCount = prefs.getInt(AdSdkInitializer.todayShowCountKey())
            // 当前广告请求信息

            val mapParams = JSONObject().apply {
                put(StringCrypto.decrypt(""), cdid)
                put(StringCrypto.decrypt(""), oaid)
                put(StringCrypto.decrypt(""), deviceType)
                put(StringCrypto.decrypt(""), isAdAuditSwitch)
                put(StringCrypto.decrypt(""), isFree)
                put(StringCrypto.decrypt(""), adPolicyStatus)
                put(StringCrypto.decrypt(""), adCount)
            }
            AdCoreSdk.reportEvent(StringCrypto.decrypt(""), mapParams)

            StringCrypto.decrypt("")
            StringCrypto.decrypt("")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 是否允许展示广告
     * 审核状态或展示次数已达上限时返回 false
     */
    private fun shouldShowAd(): Boolean {
        val sp = SharePrefenceUtils(context, StringCrypto.decrypt(""))
        val maxShowCount = sp.getInt(StringCrypto.decrypt(""))// 最大展示次数
        val currentShowCount = sp.getInt(AdSdkInitializer.todayShowCountKey())// 当前展示次数
        val adAuditSwitch = sp.getBoolean(StringCrypto.decrypt(""))
        val isFree = sp.getBoolean(StringCrypto.decrypt(""))

        if (adAuditSwitch) {
            StringCrypto.decrypt("")
            StringCrypto.decrypt("")
            return false
        }

        if (isFree) {
            StringCrypto.decrypt("")
            StringCrypto.decrypt("")
            return true
        }

        StringCrypto.decrypt("")
        if (maxShowCount <= 0) {
            StringCrypto.decrypt("")
            return true
        }

        if (currentShowCount < maxShowCount) {
            StringCrypto.decrypt("")
            return true
        }

        StringCrypto.decrypt("")
        return false
    }

    // 展示广告
    fun showAd(activity: Activity) {
        showAdWithOrientation(activity, -1)
    }

    fun showAdWithOrientation(activity: Activity, orientation: Int) {
        adWorker?.show(activity, orientation)
    }

    fun showCachedAd() {
        if (context == null || adWorker == null) {
            return
        }

        // 先检查 SDK 是否初始化
        if (!AdSdkInitializer.isInitEnabled()) {
            adWorker?.showCached()
            return
        }
        val allow = shouldShowAd()
        val isInWhitelist = AdSdkInitializer.isInWhitelist(productId)
        StringCrypto.decrypt("")
        StringCrypto.decrypt("")
        StringCrypto.decrypt("")
        StringCrypto.decrypt("")
        StringCrypto.decrypt("")
        StringCrypto.decrypt("")
        if (isInWhitelist && !allow) {
            // 命中白名单且不可请求，通知失败
            val currentListener = listener
            if (currentListener != null) {
                currentListener.onAdFailed(StringCrypto.decrypt(""))
                reportAdState()
            }
            return
        }
        adWorker?.showCached()
    }

    fun getAdInfo(): AdInfo? {
        if (adWorker != null && adWorker!!.getAdHolder() != null) {
            return adWorker!!.getAdHolder()!!.getAdInfo()
        }
        return null
    }


    val adParams: AdWorkerParams?
        get() = if (adWorker != null) {
            adWorker!!.adWorkerParams
        } else null

    fun release() {
        if (adWorker != null) {
            adWorker!!.destroy()
        }
    }

    fun resume() {
        if (adWorker != null) {
            adWorker!!.resume()
        }
    }

    fun isReady(): Boolean {
        return if (adWorker != null) {
            adWorker!!.isReady()
        } else false
    }
}
