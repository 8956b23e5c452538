// Stand-in for the ad SDK's position request builder com.xm.ark.adcore.ad.controller.AdRequestBuilder.
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.xm.ark.adcore.ad.listener.IAdListener;

import java.util.HashMap;
import java.util.Map;

public class AdRequestBuilder {
    String sceneId;
    String positionId;
    String sessionId;
    Context context;
    int channel;
    int priority;
    Map<String, Double> ecpmMap = new HashMap<>();
    IAdListener listener;

    public static AdRequestBuilder create() {
        return new AdRequestBuilder();
    }

    public AdRequestBuilder sceneId(String sceneId) {
        this.sceneId = sceneId;
        return this;
    }

    public AdRequestBuilder positionId(String positionId) {
        this.positionId = positionId;
        return this;
    }

    public AdRequestBuilder sessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public AdRequestBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public AdRequestBuilder channel(int channel) {
        this.channel = channel;
        return this;
    }

    public AdRequestBuilder priority(int priority) {
        this.priority = priority;
        return this;
    }

    public AdRequestBuilder ecpmMap(Map<String, Double> ecpmMap) {
        this.ecpmMap = ecpmMap;
        return this;
    }

    public AdRequestBuilder listener(IAdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdRequestBuilder build() {
        return this;
    }
}
