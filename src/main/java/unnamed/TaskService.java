/*
 * An ARouter provider contract of four callbacks, each given an Activity: its creation and
 * destruction, and leaving and returning to the app.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * App-foreground/background lifecycle hooks.
 */
public interface TaskService extends IProvider {
    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);

    void leaveApp(Activity activity);

    void backToApp(Activity activity);
}
