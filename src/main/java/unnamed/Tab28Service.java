/*
 * An ARouter provider contract handing out BaseFragment pages for three tabs, one factory method
 * per tab.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Makes the pages of tabs 28, 69 and 70.
 */
public interface Tab28Service extends IProvider {
    BaseFragment createTab28Fragment();

    BaseFragment createTab69Fragment();

    BaseFragment createTab70Fragment();
}
