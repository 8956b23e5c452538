package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A service of ServiceLocator, found through ARouter.
 */
public interface UserService extends IProvider {
}
