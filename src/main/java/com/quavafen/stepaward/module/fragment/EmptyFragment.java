package com.quavafen.stepaward.module.fragment;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Page of an empty tab (ids 5 and 6) and of an ad tab.
 */
public class EmptyFragment extends BaseFragment {
}
