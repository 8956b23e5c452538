/*
 * Fetches a product's list of position IDs from a remote service and caches it in the
 * SceneAdExt_SP preferences. queryPrdPositionsAsync moves the blocking call onto a global worker
 * thread. queryPrdAndTypeList builds the query URL, reads the whole body, decodes it with
 * EncodeUtils, parses it as JSON and stores the "data" array under
 * ext_reward_video_ad_position_array. A failed or empty fetch leaves the previously cached list in
 * place.
 */
package ad.callback

import com.xm.ark.adcore.core.AdCoreSdk
import com.xm.ark.base.net.NetSeverUtils
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.xm.ark.base.utils.thread.ThreadUtils
import com.xm.ark.encode.EncodeUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

object PrdRewardPositionFetcher {

    //获取指定广告位列表
    fun queryPrdAndTypeList(prdId: String, useFirstPrdType: Boolean) {
        // true maps to "1" and false to "2", inserted into the query string as is.
        val prdType = if (useFirstPrdType) "1" else "2"
        try {
            val url = NetSeverUtils.getUrl(
                NetSeverUtils.getHost3(),
                "commerce_adp_assist_service",
                "/extra/riskQueryPrdAndTypeList?prdId=$prdId&positionType=6&prdType=${prdType}"
            )
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("Content-Type", "application/json")
            connection.connectTimeout = 5000
            connection.readTimeout = 10000
            connection.connect()
            val code = connection.responseCode
            // Any status other than 200, including other 2xx codes, returns before the body is
            // read, so the cached list is kept.
            if (code != 200) {
                "request url:\n${url}" + " code:${connection.responseCode}"
                connection.disconnect()
                return
            }
            val stringBuffer = StringBuilder()
            // readLine strips line terminators, so the lines are joined with no separators before
            // decoding.
            BufferedReader(InputStreamReader(connection.inputStream)).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    stringBuffer.append(line)
                }
            }
            // If the decoded text is not a JSON object, the JSONObject constructor throws and the
            // catch below ends the call.
            val data: String = EncodeUtils.decode(stringBuffer.toString())
            "request url:\n$url" + " response:$data"
            val jsonObject = JSONObject(data)
            val array = jsonObject.optJSONArray("data")
            // A missing or empty array writes nothing, so an earlier non-empty list survives.
            if (array != null && array.length() > 0) {
                "产品ID：$prdId 后台配置的激励视频广告位ID列表：$array"
                SharePrefenceUtils(AdCoreSdk.getApplication(), "SceneAdExt_SP").putString(
                    "ext_reward_video_ad_position_array", array.toString()
                )
            }
            connection.disconnect()
        } catch (e: Exception) {
            "queryPrdAndTypeList fail ${e.localizedMessage}"
        }
    }

    fun queryPrdPositionsAsync(prdId: String, useFirstPrdType: Boolean) {
        // queryPrdAndTypeList does network I/O on the calling thread; this wrapper keeps it off
        // the caller.
        ThreadUtils.runInGlobalWorkThread {
            queryPrdAndTypeList(prdId, useFirstPrdType)
        }
    }
}
