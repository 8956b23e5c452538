package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * "Mine" page of tab 101.
 */
public class AuroraMineFragment extends BaseFragment {
}
