package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * The "mine" page: tabs 3 and 119.
 */
public class MineFrag extends BaseFragment {
}
