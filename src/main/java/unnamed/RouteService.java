package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A service of ServiceLocator, found through ARouter.
 */
public interface RouteService extends IProvider {

    /**
     * Name of the class whose method maps a route path to an activity class name (IntentRouter).
     */
    String getRouterClassName();
}
