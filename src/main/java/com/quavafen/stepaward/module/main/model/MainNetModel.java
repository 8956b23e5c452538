/*
 * Each static method builds a request to a backend path resolved by RequestFactory and runs it
 * with the caller's IResponse, typed to the expected answer. Results come back through that
 * IResponse, not as return values, and the class holds no state.
 */
package com.quavafen.stepaward.module.main.model;

import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

/**
 * The main screen's requests to the backend.
 */
public class MainNetModel {

    public static void fetchCounter(IResponse<Integer> response) {
        NetworkClient.newRequest(RequestFactory.getUrl("main/counter")).execute(response);
    }

    public static void fetchTabs(IResponse<List<MainTabBean>> response) {
        NetworkClient.newRequest(RequestFactory.getUrl("main/tabs")).execute(response);
    }

    public static void fetchGuideReward(IResponse<GuideRewardInfo> response) {
        NetworkClient.newRequest(RequestFactory.getUrl("main/guide-reward")).execute(response);
    }
}
