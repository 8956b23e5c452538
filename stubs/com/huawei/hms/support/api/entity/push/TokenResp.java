// Stand-in for Huawei HMS (legacy 2.x API, not served): a token answer (return code 0 with the token).
package com.huawei.hms.support.api.entity.push;

public class TokenResp {
    private final String token;
    private final int retCode;

    public TokenResp(String token, int retCode) {
        this.token = token;
        this.retCode = retCode;
    }

    public String getToken() {
        return token;
    }

    public int getRetCode() {
        return retCode;
    }
}
