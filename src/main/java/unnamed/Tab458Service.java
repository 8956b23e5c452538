package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Makes the pages of tabs 458 (and 488) and 459.
 */
public interface Tab458Service extends IProvider {
    /**
     * No separate method exists for 488, so tab 488 uses this factory.
     */
    BaseFragment createTab458Fragment();

    BaseFragment createTab459Fragment();
}
