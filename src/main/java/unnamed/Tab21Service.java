package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Makes the page of tab 21.
 */
public interface Tab21Service extends IProvider {
    /**
     * Unlike tabs 164 and 263, this page needs no tab parameter.
     */
    BaseFragment createTab21Fragment();
}
