package ad.callback;

import android.content.Context;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports device and risk state to the server: the cdid answer, an IP change, the first run, and
 * a reward video's close with its tilt flag. An IP report whose IP did not change is not sent.
 */
public class RewardCloseHandler {
    private final Context context;

    public RewardCloseHandler(Context context) {
        // The application context is kept, so an activity passed in is not held by this object.
        this.context = context.getApplicationContext();
    }

    public void handle(boolean ipReport, String cdidJson, boolean ipChanged, Boolean tilted, boolean firstRun,
                       boolean adClosed, Object extra, Object extra2) {
        // Only an IP report with ipChanged false is dropped; every other call is sent.
        if (ipReport && !ipChanged) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // A null tilted, extra or extra2 leaves its key out, because JSONObject.put with a
            // null value removes the key.
            json.put("ipChanged", ipChanged).put("firstRun", firstRun).put("adClosed", adClosed)
                    .put("tilted", tilted).put("extra", extra).put("extra2", extra2);
            if (cdidJson != null) {
                // cdidJson must be the text of a JSON object; anything else throws
                // IllegalArgumentException below.
                json.put("cdid", new JSONObject(cdidJson));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        SecurityNetRequest.requestBuilder(context)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), "commerce_risk_service", "/api/risk/report"))
                .Json(json).Success(response -> { }).Fail(error -> { }).build().request();
    }
}
