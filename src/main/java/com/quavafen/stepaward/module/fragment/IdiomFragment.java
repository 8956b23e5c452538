package com.quavafen.stepaward.module.fragment;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Page of tab 4.
 */
public class IdiomFragment extends BaseFragment {
}
