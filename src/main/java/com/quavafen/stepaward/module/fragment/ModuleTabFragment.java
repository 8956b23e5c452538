package com.quavafen.stepaward.module.fragment;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Page of the tabs that the module page service makes (ids 21, 28, 49, 66, 67, 69, 70, 77, 164, 247, 263,
 * 458, 459, 461 and 488).
 */
public class ModuleTabFragment extends BaseFragment {
}
