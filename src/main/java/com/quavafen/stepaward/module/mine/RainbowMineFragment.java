package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * "Mine" page of tab 102.
 */
public class RainbowMineFragment extends BaseFragment {
}
