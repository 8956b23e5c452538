// Stand-in for the ad SDK's server address helper (com.xm.ark.base.net). The SDK's own server is
// the backend stand-in: its base URL is one setting, read in getBaseUrl().
package com.xm.ark.base.net;

import com.obraren.tool.network.RequestFactory;

public class NetSeverUtils {

    /** The backend's base URL, ending in "/": the app's one setting for it. */
    public static String getBaseUrl() {
        return RequestFactory.getBaseUrl();
    }

    public static String getHost3() {
        return getBaseUrl();
    }

    /** host + service + path, with one "/" between each. */
    public static String getUrl(String host, String service, String path) {
        StringBuilder url = new StringBuilder(host);
        if (service != null && !service.isEmpty()) {
            url.append(url.charAt(url.length() - 1) == '/' ? "" : "/").append(service);
        }
        if (path != null && !path.isEmpty()) {
            url.append(path.startsWith("/") || url.charAt(url.length() - 1) == '/' ? "" : "/").append(path);
        }
        return url.toString();
    }
}
