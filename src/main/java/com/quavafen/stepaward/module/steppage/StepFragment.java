package com.quavafen.stepaward.module.steppage;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * The step page: tab 7.
 */
public class StepFragment extends BaseFragment {
}
