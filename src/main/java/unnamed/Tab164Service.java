package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Makes the pages of tabs 164 and 263 for a tab parameter.
 */
public interface Tab164Service extends IProvider {
    /**
     * param is the value TabParamService.getTabParam supplies for these tabs.
     */
    BaseFragment createTab164Fragment(String param);

    BaseFragment createTab263Fragment(String param);
}
