package com.quavafen.stepaward.module.dialog.signAward;

import com.quavafen.stepaward.base.activity.ActivityMarker;
import com.xm.ark.base.beans.sign.SignInShowAdBean;

public interface SignAwardView extends ActivityMarker {

    void showDoubleAward();

    void showSignInAd(SignInShowAdBean signInShowAdBean, boolean flag);
}
