package com.quavafen.stepaward.module.dialog.guide.start;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.obraren.tool.network.response.IResponse;

import unnamed.IPresenter;
import unnamed.UserInfoModel;

public class GuideRewardStartLoader implements IPresenter {

    private Context context;
    private UserInfoCallback callback;

    public GuideRewardStartLoader(Context context, UserInfoCallback callback){
        this.context = context;
        this.callback = callback;
    }

    public void loadUserInfo() {
        UserInfoModel.requestUserInfo(new IResponse() {
            @Override
            public void onSuccess(Object result) {

                UserInfo userInfo = (UserInfo) result;
                handleUserInfo(userInfo);
            }

            public void handleUserInfo(UserInfo userInfo) {
                if (callback != null) {
                    callback.onUserInfoLoaded(userInfo);
                }
            }

            @Override
            public void onFailure( String code, String message) {
            }
        });
    }
}
