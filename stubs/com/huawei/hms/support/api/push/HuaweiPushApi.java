// Stand-in for Huawei HMS (legacy 2.x API, not served): a connected client gets the app's push token;
// any other gets an error code and no token.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.entity.push.TokenResp;

import java.util.UUID;

public class HuaweiPushApi {
    private static final int NOT_CONNECTED = -1;
    private String token;
    private boolean receiveNormalMsg;

    public synchronized PendingResult<TokenResult> getToken(HuaweiApiClient client) {
        if (client == null || !client.isConnected()) {
            return new PendingResult<>(new TokenResult(new TokenResp(null, NOT_CONNECTED)));
        }
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return new PendingResult<>(new TokenResult(new TokenResp(token, 0)));
    }

    public void enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) {
        receiveNormalMsg = enable;
    }
}
