// Stand-in for Huawei HMS (legacy 2.x API, not served): the push API and its entry point.
package com.huawei.hms.support.api.push;

public class HuaweiPush {
    public static final String PUSH_API = "HuaweiPush.API";
    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi();
}
