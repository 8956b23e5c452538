package com.quavafen.stepaward.module.dialog.signAward;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringCrypto;

import org.json.JSONObject;

public class SignAwardNetController extends BaseNetController {
    protected SignAwardNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringCrypto.decrypt("");
    }

    void requestDoubleAwardInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringCrypto.decrypt(""));
        try {
            JSONObject json = new JSONObject();
            requestBuilder().Url(url).Json(json).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void requestSignInAd(int type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringCrypto.decrypt(""), StringCrypto.decrypt("") + type);
        try {
            JSONObject json = new JSONObject();
            requestBuilder().Url(url).Json(json).Success(listener).Fail(errorListener).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
