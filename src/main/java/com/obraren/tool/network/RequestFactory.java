/*
 * Builds request URLs from a configurable base and assembles the JSON header that NetworkClient
 * posts as the body of each request.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obraren.tool.utils.AppInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserStore;

/**
 * Builds request URLs against the backend and the header every request carries.
 */
public class RequestFactory {
    /**
     * The backend's base URL is this system property; by default the backend runs on this machine.
     */
    public static final String BASE_URL_PROPERTY = "backend.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8090/";

    public static String getBaseUrl() {
        String base = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return base.endsWith("/") ? base : base + "/";
    }

    public static String getUrl(String path) {
        // Drops one leading slash, so getUrl("/api/x") and getUrl("api/x") both give the base
        // followed by "api/x".
        return getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static JSONObject getRequestHeader(Context context) {
        JSONObject header = new JSONObject();
        try {
            header.put("packageName", context.getPackageName());
            // If the package lookup fails, the header keeps only packageName, because the
            // following puts are skipped.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            header.put("versionName", info.versionName);
            header.put("versionCode", info.versionCode);
            header.put("channel", AppInfoUtils.getChannel());
            header.put("userId", UserStore.getUserId());
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            // Failures are only printed, and the header is returned with whatever fields were set
            // before the failure.
            e.printStackTrace();
        }
        return header;
    }
}
