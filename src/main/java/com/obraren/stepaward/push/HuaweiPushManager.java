/*
 * Connects a push client and fetches a push token once the connection is up. init builds the
 * client with the push API, registers connection callbacks and starts connecting. The connected
 * callback calls requestToken, which runs on a new thread, asks for the token and turns the
 * response into a message string. All of these steps share the client held in one static field.
 */
package com.obraren.stepaward.push;

import android.content.Context;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.entity.push.TokenResp;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;

/**
 * 初始化华为推送
 */
public class HuaweiPushManager {

    /**
     * Set only by init. requestToken reads it from a worker thread, so init must run first.
     */
    private static HuaweiApiClient apiClient;

    private static void requestToken() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the client exists but is not yet connected, it starts connecting and returns
                // without a token. The token is requested again from onConnected once that
                // connection succeeds.
                if (apiClient != null && !apiClient.isConnected()) {
                    apiClient.connect();
                    return;
                }

                HuaweiPush.HuaweiPushApi.getToken(apiClient).setResultCallback(new ResultCallback<TokenResult>() {
                    @Override
                    public void onResult(TokenResult tokenResult) {
                        handleTokenResult(tokenResult);
                    }

                    public void handleTokenResult(TokenResult tokenResult) {
                        // The result and its response may each be null, and the message is built
                        // only when both are present.
                        if (tokenResult != null) {
                            TokenResp tokenResp = tokenResult.getTokenRes();
                            if (tokenResp != null) {
                                String msg = "推送初始化 getToken=" + tokenResp.getToken() + " getRetCode=" + tokenResp.getRetCode();
                            }
                        }
                    }
                });
            }
        }).start();
    }


    public static void init(Context context) {
        apiClient = new HuaweiApiClient.Builder(context)
                .addApi(HuaweiPush.PUSH_API)
                .build();
        apiClient.setConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected() {
                onClientConnected();
            }

            @Override
            public void onConnectionSuspended(int cause) {

            }
        });
        apiClient.setConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {

            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                //可以记录连接失败的日志
                String msg = "推送初始化 错误信息" + connectionResult.getErrorCode();
            }
        });
        apiClient.connect();

        // connect only starts an asynchronous connection, so this runs right after it and does not
        // wait for onConnected.
        HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg(apiClient, true);
    }

    /**
     * Called from the onConnected callback on whatever thread delivers it; requestToken then moves
     * the token request onto a new thread.
     */
    static void onClientConnected() {
        //服务已连接上之后，重新调用getToken()调用推送
        requestToken();
    }



}
