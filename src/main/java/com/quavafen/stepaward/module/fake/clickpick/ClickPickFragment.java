package com.quavafen.stepaward.module.fake.clickpick;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Page of tab 376.
 */
public class ClickPickFragment extends BaseFragment {
}
