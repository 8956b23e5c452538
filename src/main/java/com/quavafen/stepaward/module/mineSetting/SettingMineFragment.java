package com.quavafen.stepaward.module.mineSetting;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * "Mine" page with the settings: tab 8.
 */
public class SettingMineFragment extends BaseFragment {
}
