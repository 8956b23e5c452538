package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * "Mine" page of tab 57.
 */
public class HappyStepMineFragment extends BaseFragment {
}
