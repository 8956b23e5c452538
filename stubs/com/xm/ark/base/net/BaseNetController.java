// Stand-in for the ad SDK's request base class (com.xm.ark.base.net): URLs are
// backend + getFunName() (the service) + path.
package com.xm.ark.base.net;

import android.content.Context;

public abstract class BaseNetController {
    protected final Context mContext;

    protected BaseNetController(Context context) {
        mContext = context.getApplicationContext();
    }

    protected abstract String getFunName();

    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), path);
    }

    protected String getUrl(String path, String query) {
        return getUrl(path) + "?" + query;
    }

    protected SecurityNetRequest.Builder requestBuilder() {
        return SecurityNetRequest.requestBuilder(mContext);
    }
}
