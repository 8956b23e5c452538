/*
 * An ARouter provider contract with four factory methods, each returning the BaseFragment page of
 * one tab.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Makes the pages of tabs 49, 66, 67 and 77.
 */
public interface Tab49Service extends IProvider {
    BaseFragment createTab49Fragment();

    BaseFragment createTab66Fragment();

    BaseFragment createTab67Fragment();

    BaseFragment createTab77Fragment();
}
