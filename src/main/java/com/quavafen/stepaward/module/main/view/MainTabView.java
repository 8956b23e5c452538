/*
 * MainActivity implements these, and the fromCache flag of showTabs decides whether its onResume
 * asks for the tabs again.
 */
package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

/**
 * The main screen as its presenter drives it.
 */
public interface MainTabView {
    void showTabs(List<MainTabBean> tabs, boolean fromCache);

    void showSignEntry();

    void hideSignEntry();

    void setFloatWindowVisible(boolean visible);

    void showFloatWindowTimes(int times);

    void showGuideReward();
}
