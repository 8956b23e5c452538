package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The parameter the pages of tabs 164 and 263 are made with.
 */
public interface TabParamService extends IProvider {
    /**
     * The same value feeds both createTab164Fragment and createTab263Fragment.
     */
    String getTabParam();
}
