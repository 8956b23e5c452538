// Stand-in for the ad SDK's com.xm.ark.adcore.ad.controller.GlobalConfigRequester: asks the backend
// stand-in for the global ad config.
package com.xm.ark.adcore.ad.controller;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONObject;

public class GlobalConfigRequester {
    private final Application application;

    private GlobalConfigRequester(Application application) {
        this.application = application;
    }

    public static GlobalConfigRequester create(Application application) {
        return new GlobalConfigRequester(application);
    }

    public void request(ICommonRequestListener<GlobalConfigBean> listener) {
        SecurityNetRequest.requestBuilder(application).Url(AdDispatcher.url("/api/ad/global_config"))
                .Method(Request.Method.GET)
                .Success(response -> {
                    JSONObject data = response.optJSONObject("data");
                    if (data == null) {
                        listener.onFail("no global config");
                    } else {
                        listener.onSuccess(JSON.parseObject(data.toString(), GlobalConfigBean.class));
                    }
                })
                .Fail(error -> listener.onFail(String.valueOf(error))).build().request();
    }
}
