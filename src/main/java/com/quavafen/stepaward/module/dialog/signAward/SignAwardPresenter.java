package com.quavafen.stepaward.module.dialog.signAward;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.obraren.step_obraren.StringCrypto;

import org.json.JSONObject;

import unnamed.BasePresenter;
import unnamed.IPresenter;

public class SignAwardPresenter extends BasePresenter<SignAwardView> implements IPresenter {
    private static final String serviceKey = StringCrypto.decrypt("");
    private final SignAwardNetController netController;

    public SignAwardPresenter(Context context, SignAwardView view) {
        super(context, view);
        this.netController = new SignAwardNetController(context);
    }

    private void onDoubleAwardResponse(JSONObject jsonObject) {
        if (jsonObject != null && this.mView != null) {
            this.mView.showDoubleAward();
        }
    }

    @Override
    public void destroy() {
    }

    public void loadDoubleAwardInfo() {
        if (this.netController == null) {
            return;
        }
        this.netController.requestDoubleAwardInfo(jsonObject -> onDoubleAwardResponse(jsonObject), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                volleyError.printStackTrace();
                volleyError.getMessage();
            }
        });
    }


    public void loadSignInAdInfo(final boolean flag) {
        if (this.netController == null) {
            return;
        }
        this.netController.requestSignInAd(3, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse( JSONObject response) {
                if (response == null || SignAwardPresenter.this.mView == null) {
                    return;
                }
                SignInShowAdBean signInShowAdBean = JSON.parseObject(response.toString(), SignInShowAdBean.class);
                if (SignAwardPresenter.this.mView != null) {
                    SignAwardPresenter.this.mView.showSignInAd(signInShowAdBean, flag);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse( VolleyError volleyError) {
            }
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
