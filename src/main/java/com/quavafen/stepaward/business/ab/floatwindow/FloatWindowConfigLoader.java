package com.quavafen.stepaward.business.ab.floatwindow;

import com.obraren.step_obraren.StringCrypto;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;

/**
 * 拉取bean的网络操作
 */
public class FloatWindowConfigLoader {

    /**
     * 拉取悬浮窗 AB 配置
     */
    public static void loadConfig(IResponse<FloatWindowABBean> response) {
        NetworkClient.newRequest(RequestFactory.getUrl(StringCrypto.decrypt(""))).execute(response);
    }
}
