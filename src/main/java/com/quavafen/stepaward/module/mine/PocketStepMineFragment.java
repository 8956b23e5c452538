package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * "Mine" page of tab 82.
 */
public class PocketStepMineFragment extends BaseFragment {
}
