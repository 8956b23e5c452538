package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * "Mine" page of tab 68.
 */
public class TaurusMineFragment extends BaseFragment {
}
