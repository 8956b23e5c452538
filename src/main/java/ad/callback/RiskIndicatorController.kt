/*
 * Fetches a user's risk profile and a daily reward-video indicator from a server and mirrors both
 * into the SceneAdExt_SP preferences. queryUserRiskInfo first zeroes today's show counter if the
 * last query was on an earlier day, then posts an empty JSON body. Its success handler stores the
 * raw profile, the limit count and the black and white flags, and on request chains into
 * requestIndicator. requestIndicator posts an indicator code list and merges the server count with
 * the local one by keeping the larger. The handlers sit in the companion object and get the
 * preferences wrapper and flags as arguments.
 */
package ad.callback

import android.content.Context
import com.android.volley.Request
import com.android.volley.VolleyError
import com.blankj.utilcode.util.TimeUtils
import com.xm.ark.adcore.core.AdCoreSdk
import com.xm.ark.base.net.BaseNetController
import com.xm.ark.base.net.NetSeverUtils
import com.xm.ark.base.net.NetWorker
import com.xm.ark.base.net.SecurityNetRequest
import com.xm.ark.base.services.IModuleSceneAdService
import com.xm.ark.base.services.ModuleService
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.xm.ark.ext.AdSdkInitializer
import kotlin.math.max
import org.json.JSONArray
import org.json.JSONObject

@Suppress("PrivatePropertyName")
class RiskIndicatorController(private val appContext: Context) : BaseNetController(appContext) {

    override fun getFunName(): String? {
        return null
    }


    companion object {
        /**
         * A null body skips storing the raw profile but still writes the defaults below, replacing
         * earlier stored values. The limit and flags passed on to requestIndicator only travel
         * into onIndicatorReceived and do not change what it stores.
         */
        private fun onRiskInfoReceived(
            sharePrefenceUtils: SharePrefenceUtils, refreshIndicator: Boolean, controller: RiskIndicatorController, body: JSONObject?
        ) {
            "获取风险等级和限制策略 = $body"
            if (body != null) {
                sharePrefenceUtils.putString("ext_user_risk_info", body.toString())
            }
            // -1 is stored when the body is null or has no rewardVideoLimitCount.
            val rewardVideoLimitCount = body?.optInt("rewardVideoLimitCount", -1) ?: -1
            val isBlack = body?.optBoolean("isBlack") ?: false
            val isWhite = body?.optBoolean("isWhite") ?: false
            sharePrefenceUtils.putInt("ext_reward_video_limit_count", rewardVideoLimitCount)
            sharePrefenceUtils.putBoolean("ext_black", isBlack)
            sharePrefenceUtils.putBoolean("ext_white", isWhite)
            if (refreshIndicator) {
                controller.requestIndicator(rewardVideoLimitCount, isBlack, isWhite)
            }
        }

        private fun onRiskInfoError(e: VolleyError) {
            "获取风险等级和限制策略失败 msg = ${e.localizedMessage}"
        }

        private fun onIndicatorReceived(
            sharePrefenceUtils: SharePrefenceUtils, rewardVideoLimitCount: Int, isBlack: Boolean, isWhite: Boolean, array: JSONArray?
        ) {
            "获取指标 = $array"
            if (array == null || array.length() == 0) {
                return
            }
            // Only the first element is read, and it must be a JSON object or the cast throws.
            val logObj = array[0] as JSONObject
            val serverRewardVideoCount = logObj.optInt("indicatorValue", -1)
            val key = AdSdkInitializer.todayShowCountKey()
            val localRewardVideoCount: Int = sharePrefenceUtils.getInt(key)
            // For example, server 3 and local 5 keep 5 with no write, while server 7 and local 5
            // store 7. A missing indicatorValue gives -1, so the local count wins.
            val currentRewardVideoCount = max(serverRewardVideoCount, localRewardVideoCount)
            if (localRewardVideoCount != currentRewardVideoCount) {
                sharePrefenceUtils.putInt(key, currentRewardVideoCount)
            }
            "localRewardVideoCount = $localRewardVideoCount"
            "serverRewardVideoCount = $serverRewardVideoCount"
            "currentRewardVideoCount = $currentRewardVideoCount"
            "rewardVideoLimitCount = $rewardVideoLimitCount"
            "isBlack = $isBlack"
            "isWhite = $isWhite"
        }

        private fun onIndicatorError(e: VolleyError) {
            "获取指标失败 msg = ${e.localizedMessage}"
        }
    }


    private fun getBaseUrl(): String {
        val moduleSceneAdService =
            ModuleService.getService(IModuleSceneAdService::class.java) as IModuleSceneAdService
        // netMode 1 selects the first host, and any other value the second.
        return if (moduleSceneAdService.netMode == 1) "https://indicator.service.example/" else "http://commerce-test.service.example/"
    }

    fun queryUserRiskInfo(refreshIndicator: Boolean) {
        val sharePrefenceUtils = SharePrefenceUtils(appContext, "SceneAdExt_SP")
        var lastQueryTime: Long = sharePrefenceUtils.getLong("ext_last_query_time")
        // With no stored time (0 or less) or a time from an earlier day, the day counter is reset,
        // so the max merge in onIndicatorReceived starts from 0 on a new day.
        if (lastQueryTime <= 0 || !TimeUtils.isToday(lastQueryTime)) {
            val key: String = AdSdkInitializer.todayShowCountKey()
            sharePrefenceUtils.putInt(key, 0)
        }
        val postDataJson = JSONObject()
        val url = NetSeverUtils.getUrl(getBaseUrl(), "publish_indicator_service", "/api/risk/queryUserRiskInfo")
        SecurityNetRequest.requestBuilder(AdCoreSdk.getApplication()).Url(url).Json(postDataJson)
            .Success { response -> onRiskInfoReceived(sharePrefenceUtils, refreshIndicator, this@RiskIndicatorController, response) }
            .Fail { error -> onRiskInfoError(error) }.Method(Request.Method.POST).build()
            .request()
        // Written once request() returns, whatever the callbacks later report, so a failed request
        // still counts as today's query.
        sharePrefenceUtils.putLong("ext_last_query_time", System.currentTimeMillis())
    }


    fun requestIndicator(rewardVideoLimitCount: Int, isBlack: Boolean, isWhite: Boolean) {
        val sharePrefenceUtils = SharePrefenceUtils(appContext, "SceneAdExt_SP")
        val postDataJson = JSONObject()
        val indicatorCodeArray = JSONArray()
        indicatorCodeArray.put("32002")
        postDataJson.put("indicatorCodeList", indicatorCodeArray)
        val url = NetSeverUtils.getUrl(getBaseUrl(), "publish_indicator_service", "/api/indicator/queryIndicator")
        val application = AdCoreSdk.getApplication()
        // The Success callback receives a JSONArray, which onIndicatorReceived expects to hold
        // indicator objects.
        IndicatorRequest.Builder(application, NetWorker.getRequestQueue(application)).Url(url).Json(postDataJson)
            .Success { response ->
                onIndicatorReceived(
                    sharePrefenceUtils, rewardVideoLimitCount, isBlack, isWhite, response
                )
            }.Fail { error -> onIndicatorError(error) }.Method(Request.Method.POST).build().request()
    }

}
