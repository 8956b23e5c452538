// Stand-in for the ad SDK's position request sender com.xm.ark.adcore.ad.controller.AdDispatcher. It asks
// the backend stand-in (the SDK's server, NetSeverUtils) for a position's config, posting the bids the
// request carries, and for the product-to-position map. Answers come back on the main thread.
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class AdDispatcher {
    static final String SERVICE = "commerce_ad_service";
    private final Context context;

    private AdDispatcher(Context context) {
        this.context = context;
    }

    public static AdDispatcher forApp(Context context) {
        return new AdDispatcher(context);
    }

    public static AdDispatcher getInstance(Context context) {
        return new AdDispatcher(context);
    }

    static String url(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHost3(), SERVICE, path);
    }

    public void request(ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
        SecurityNetRequest.requestBuilder(context).Url(url("/api/ad/product_position")).Method(Request.Method.GET)
                .Success(response -> {
                    JSONArray data = response.optJSONArray("data");
                    if (data == null) {
                        listener.onFail("no product positions");
                    } else {
                        listener.onSuccess(JSON.parseArray(data.toString(), AdProdID2PosAdIDBean.class));
                    }
                })
                .Fail(error -> listener.onFail(String.valueOf(error))).build().request();
    }

    /** Posts the request (with its bids) and hands the position's config to the request's listener. */
    public void dispatch(AdRequestBuilder request) {
        JSONObject body = new JSONObject();
        try {
            body.put("positionId", request.positionId).put("sceneId", request.sceneId)
                    .put("channel", request.channel).put("priority", request.priority)
                    .put("ecpm", new JSONObject(request.ecpmMap));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SecurityNetRequest.requestBuilder(context)
                .Url(url("/api/ad/position_config/" + Uri.encode(request.positionId))).Json(body)
                .Success(response -> {
                    JSONObject data = response.optJSONObject("data");
                    if (data == null) {
                        request.listener.onConfigFailed(-1, "no config for " + request.positionId);
                    } else {
                        request.listener.onConfigLoaded(JSON.parseObject(data.toString(), PositionConfigBean.class));
                    }
                })
                .Fail(error -> request.listener.onConfigFailed(error.networkResponse == null ? -1
                        : error.networkResponse.statusCode, String.valueOf(error))).build().request();
    }
}
