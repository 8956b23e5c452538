package unnamed;

import android.app.Application;

/**
 * The tool initializer's callback: nothing more to set up.
 */
public class DefaultCallback implements ToolInitializer.Callback {

    /**
     * Runs once the tool initializer is done and adds nothing to it.
     */
    @Override
    public void onInitialized(Application application) {
    }
}
