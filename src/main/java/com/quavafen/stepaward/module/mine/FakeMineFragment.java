package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * "Mine" page of tab 20.
 */
public class FakeMineFragment extends BaseFragment {
}
