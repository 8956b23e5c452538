/*
 * An ARouter provider contract whose single factory method builds a tab page from the given
 * Application.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/**
 * Makes the page of tab 461.
 */
public interface Tab461Service extends IProvider {
    BaseFragment createTab461Fragment(Application application);
}
