package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * "Mine" page of tab 78.
 */
public class DropMineFragment extends BaseFragment {
}
