// Stand-in for the ad SDK's ad controller com.xm.ark.adcore.core.AdWorker (not served). It loads a
// plain placeholder ad described by the backend stand-in (path commerce_ad_service/api/ad/position,
// answer {"data":{"sourceType":1,"title":"..."}}) and shows it as a dialog with a close button.
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONObject;

public class AdWorker {
    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final IAdListener2 listener;
    private AdInfo adInfo;
    private boolean shown;
    private boolean destroyed;
    private Dialog adView;

    /** The loaded ad. */
    public static final class AdHolder {
        private final AdInfo adInfo;

        AdHolder(AdInfo adInfo) {
            this.adInfo = adInfo;
        }

        public AdInfo getAdInfo() {
            return adInfo;
        }
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener2 listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        loadAd();
    }

    /** Reports an ad that is loaded and not shown yet, else loads one. */
    public void loadPushCacheSafe() {
        if (isReady()) {
            listener.onAdLoaded();
        } else {
            loadAd();
        }
    }

    /** The one load path: asks the ad source for this position's ad. */
    protected void loadAd() {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), "commerce_ad_service",
                "/api/ad/position?positionId=" + Uri.encode(getAdPositionId()));
        SecurityNetRequest.requestBuilder(context).Url(url).Method(Request.Method.GET)
                .Success(this::onSourceAnswer)
                .Fail(error -> {
                    if (!destroyed) {
                        listener.onAdFailed(String.valueOf(error));
                    }
                }).build().request();
    }

    private void onSourceAnswer(JSONObject response) {
        if (destroyed) {
            return;
        }
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            listener.onAdFailed("no ad for position " + getAdPositionId());
            return;
        }
        adInfo = new AdInfo(data.optInt("sourceType"), data.optString("title"));
        shown = false;
        listener.onAdLoaded();
    }

    public boolean isReady() {
        return adInfo != null && !shown && !destroyed;
    }

    public void show(Activity activity) {
        show(activity, -1);
    }

    public void show(Activity activity, int orientation) {
        if (!isReady()) {
            listener.onAdShowFailed(new ErrorInfo(-1, "no loaded ad"));
            return;
        }
        shown = true;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(activity);
        title.setText(adInfo.getTitle().isEmpty() ? "Ad" : adInfo.getTitle());
        Button close = new Button(activity);
        close.setId(android.R.id.button1);
        close.setText("Close");
        layout.addView(title);
        layout.addView(close);
        adView = new Dialog(activity);
        adView.setContentView(layout);
        close.setOnClickListener(v -> adView.dismiss());
        adView.setOnDismissListener(dialog -> onAdViewClosed());
        adView.show();
        listener.onAdShowed();
    }

    private void onAdViewClosed() {
        adView = null;
        if (destroyed) {
            return;
        }
        if (adInfo.getSourceType() == AdSourceType.REWARD_VIDEO) {
            listener.onVideoFinish();
            listener.onRewardFinish();
        }
        listener.onAdClosed();
    }

    /**
     * Takes this position's ad from the cache when one is loaded and not shown yet, else loads one;
     * the caller shows it once it is reported loaded (AdWebInterface.loadAdSdkMonitor/showAdMonitor).
     */
    public void showCached() {
        loadPushCacheSafe();
    }

    public AdInfo getCurrentAdInfo() {
        return adInfo;
    }

    public AdHolder getAdHolder() {
        return adInfo == null ? null : new AdHolder(adInfo);
    }

    public String getAdPositionId() {
        return request.getAdPositionId();
    }

    public AdWorkerParams getAdWorkerParams() {
        return params;
    }

    public IAdListener2 getAdListener() {
        return listener;
    }

    public Context getContext() {
        return context;
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        if (adView != null) {
            adView.dismiss();
        }
    }
}
