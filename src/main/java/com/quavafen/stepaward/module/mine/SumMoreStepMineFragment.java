package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * "Mine" page of tab 99.
 */
public class SumMoreStepMineFragment extends BaseFragment {
}
