// Stand-in for the ad SDK's com.xm.ark.adcore.ad.controller.ProdIdRequester: asks the backend stand-in
// for the product ids (with the auto-strategy config) and tells waiting callbacks when it is done.
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.adcore.ad.data.ProdIdBean;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.TimeoutCallback;

public class ProdIdRequester {
    private static final ProdIdRequester INSTANCE = new ProdIdRequester();
    private final List<TimeoutCallback> callbacks = new ArrayList<>();
    private boolean requestFinished;

    public static ProdIdRequester getInstance() {
        return INSTANCE;
    }

    public boolean isRequestFinished() {
        return requestFinished;
    }

    public void addCallback(TimeoutCallback callback) {
        callbacks.add(callback);
        callback.start();
    }

    public void removeCallback(TimeoutCallback callback) {
        callbacks.remove(callback);
    }

    public void request(ICommonRequestListener<ProdIdBean> listener) {
        SecurityNetRequest.requestBuilder(AdCoreSdk.getApplication()).Url(AdDispatcher.url("/api/ad/prod_ids"))
                .Method(Request.Method.GET)
                .Success(response -> {
                    JSONObject data = response.optJSONObject("data");
                    if (data == null) {
                        finish(listener, null, "no product ids");
                    } else {
                        finish(listener, JSON.parseObject(data.toString(), ProdIdBean.class), null);
                    }
                })
                .Fail(error -> finish(listener, null, String.valueOf(error))).build().request();
    }

    private void finish(ICommonRequestListener<ProdIdBean> listener, ProdIdBean bean, String error) {
        requestFinished = true;
        if (bean != null) {
            listener.onSuccess(bean);
        } else {
            listener.onFail(error);
        }
        boolean hasConfig = AdConfigCache.getAutoStrategyConfig() != null;
        for (TimeoutCallback callback : new ArrayList<>(callbacks)) {
            callback.deliver(hasConfig);
        }
    }
}
