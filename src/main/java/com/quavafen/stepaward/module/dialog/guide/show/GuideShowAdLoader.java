package com.quavafen.stepaward.module.dialog.guide.show;

import com.rn.io.utils.LogHelper;
import com.obraren.step_obraren.StringCrypto;
import com.obraren.tool.network.response.IResponse;

import unnamed.GuideNetModel;
import unnamed.IPresenter;

public class GuideShowAdLoader implements IPresenter {

    private GuideShowCallback callback;

    public GuideShowAdLoader(GuideShowCallback callback) {
        this.callback = callback;
    }

    public void loadRewardAd() {
        GuideNetModel.requestGuideShow(new IResponse() {
            @Override
            public void onSuccess( Object result) {
                LogHelper.putBoolean(StringCrypto.decrypt(""),true);
                if (callback != null) {
                    callback.onGuideShowFinished();
                }
            }
            @Override
            public void onFailure(String code, String message) {
                LogHelper.putBoolean(StringCrypto.decrypt(""),true);
                if (callback != null) {
                    callback.onGuideShowFinished();
                }
            }
        });
    }
}
