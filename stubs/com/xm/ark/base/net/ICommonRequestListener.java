// Stand-in for the ad SDK's request callback (com.xm.ark.base.net).
package com.xm.ark.base.net;

public interface ICommonRequestListener<T> {
    void onSuccess(T result);

    void onFail(String message);
}
