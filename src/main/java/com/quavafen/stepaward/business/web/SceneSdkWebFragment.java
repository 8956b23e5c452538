package com.quavafen.stepaward.business.web;

import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Page of a web tab (type 2).
 */
public class SceneSdkWebFragment extends BaseFragment {
}
