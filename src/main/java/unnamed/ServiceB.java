package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Service behind ServiceLocator.getServiceBAlt(): names the file-analysis page.
 */
public interface ServiceB extends IProvider {
    Class<? extends Activity> getTargetClass();
}
