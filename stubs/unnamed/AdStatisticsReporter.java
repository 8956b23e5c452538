// Stand-in (ad SDK) for unnamed.AdStatisticsReporter: posts each ad statistics record, as JSON, to the
// SDK's statistics service on the backend stand-in (NetSeverUtils).
package unnamed;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    public static final String TAG = "AdStatistics";

    private static void post(String event, Object data) {
        if (AdCoreSdk.getApplication() == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("event", event).put("data", data instanceof String ? data : new JSONObject(JSON.toJSONString(data)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SecurityNetRequest.requestBuilder(AdCoreSdk.getApplication())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), "commerce_stat_service", "/api/stat/ad"))
                .Json(body).Success(response -> { }).Fail(error -> { }).build().request();
    }

    public static void report(int type, String log) {
        post("log_" + type, log);
    }

    public static void report(StatisticsAdBean bean) {
        post("ad", bean);
    }

    public static void reportConfig(StatisticsAdBean bean) {
        post("config", bean);
    }

    public static void markSkipped(StatisticsAdBean bean, int reason) {
        bean.skipReason = reason;
        post("skipped", bean);
    }

    public static void reportError(StatisticsAdBean bean, int code, String msg) {
        bean.setAdError(code + " " + msg);
        post("error", bean);
    }

    public static void reportLoader(StatisticsBean bean) {
        post("loader", bean);
    }

    public static void reportLoadStart(StatisticsBean bean) {
        post("load_start", bean);
    }

    public static void reportCancel(StatisticsBean bean) {
        post("cancel", bean);
    }
}
