package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Initialises the utility library the app uses (app context, activity tracking, foreground state).
 */
public class ToolInitializer {

    public interface Callback {
        void onInitialized(Application application);
    }

    private static Callback callback;

    public static void init(Application application) {
        Utils.init(application);
        // A callback set after init is not called for that earlier init.
        if (callback != null) {
            callback.onInitialized(application);
        }
    }

    public static void setCallback(Callback callback) {
        ToolInitializer.callback = callback;
    }
}
