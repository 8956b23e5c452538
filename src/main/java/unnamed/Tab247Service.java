package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Makes the page of tab 247.
 */
public interface Tab247Service extends IProvider {
    /**
     * Needs neither a tab parameter nor an Application, unlike tabs 164, 263 and 461.
     */
    BaseFragment createTab247Fragment();
}
