package com.quavafen.stepaward.module.fuli.fragment;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Page of tab 31.
 */
public class DynamicFuLiFragment extends BaseFragment {
}
