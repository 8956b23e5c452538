// Stand-in for the ad SDK's com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory: the loader of a known
// ad source. The stand-in source loads a plain placeholder ad: it asks the backend stand-in for the ad id
// (path commerce_ad_service/api/ad/position?positionId=<ad id>, answer {"data":{"sourceType":1,"title":..}};
// no data or an error is a failed load) and shows it as a dialog with a close button, closed when destroyed.
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.UnknownAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONObject;

public class AdComponentLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                        IAdListener listener, AdWorkerParams params, String sceneId) {
        return source instanceof UnknownAdSource ? null : new PlaceholderLoader(context, source, item, listener, params, sceneId);
    }

    private static final class PlaceholderLoader extends AdLoader {
        private AdInfo adInfo;
        private Dialog dialog;

        PlaceholderLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                          AdWorkerParams params, String sceneId) {
            super(context, source, item, listener, params, sceneId);
        }

        @Override
        protected void loadAd() {
            String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), "commerce_ad_service",
                    "/api/ad/position?positionId=" + Uri.encode(getPositionId()));
            SecurityNetRequest.requestBuilder(context).Url(url).Method(Request.Method.GET)
                    .Success(response -> {
                        JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            adInfo = new AdInfo(data.optInt("sourceType"), data.optString("title"));
                        }
                        onLoadResult(data != null);
                    })
                    .Fail(error -> onLoadResult(false)).build().request();
        }

        @Override
        public AdInfo getAdInfo() {
            return adInfo;
        }

        @Override
        protected void showAd(Activity activity) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(activity);
            title.setText(adInfo.getTitle().isEmpty() ? "Ad" : adInfo.getTitle());
            Button close = new Button(activity);
            close.setId(android.R.id.button1);
            close.setText("Close");
            layout.addView(title);
            layout.addView(close);
            Dialog shown = new Dialog(activity);
            dialog = shown;
            shown.setContentView(layout);
            close.setOnClickListener(v -> shown.dismiss());
            shown.setOnDismissListener(d -> {
                if (dialog == null) {
                    return; // destroyed: no callbacks
                }
                dialog = null;
                if (adInfo.getSourceType() == AdSourceType.REWARD_VIDEO) {
                    listener.onVideoFinish();
                    listener.onRewardFinish();
                }
                listener.onAdClosed();
            });
            shown.show();
            listener.onAdShowed();
        }

        @Override
        public void destroy() {
            super.destroy();
            if (dialog != null) {
                Dialog shown = dialog;
                dialog = null;
                shown.dismiss();
            }
        }
    }
}
