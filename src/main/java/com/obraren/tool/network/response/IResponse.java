package com.obraren.tool.network.response;

/**
 * Result of a network request, delivered on the main thread.
 */
public interface IResponse<T> {
    void onSuccess(T data);

    /**
     * code is a string: the server's code, the HTTP status, or -1.
     */
    void onFailure(String code, String msg);
}
