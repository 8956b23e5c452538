// Stand-in for the ad SDK's server address helper (com.xm.ark.base.net). The SDK's own server is
// the backend stand-in: its base URL is one setting, read in getBaseUrl().
package com.xm.ark.base.net;

public class NetSeverUtils {

    /** The backend's base URL, ending in "/": the system property "backend.url". */
    public static String getBaseUrl() {
        String url = System.getProperty("backend.url", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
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
