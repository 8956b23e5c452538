package com.quavafen.stepaward.module.fuli.fragment;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * The home page: tab 0.
 */
public class FuLiFragment extends BaseFragment {
}
