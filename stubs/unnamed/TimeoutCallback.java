// Stand-in (ad SDK) for unnamed.TimeoutCallback: waits for a request's result at most timeoutSeconds
// (then answers false), and runs onFinish once it has answered.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class TimeoutCallback {
    private final CallbackWrapper wrapper;
    private final int timeoutSeconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> deliver(false);
    private Runnable onFinish;

    public TimeoutCallback(CallbackWrapper wrapper, int timeoutSeconds, boolean repeat) {
        this.wrapper = wrapper;
        this.timeoutSeconds = timeoutSeconds;
    }

    public void setOnFinish(Runnable onFinish) {
        this.onFinish = onFinish;
    }

    /** Starts the wait. */
    public void start() {
        handler.postDelayed(timeout, timeoutSeconds * 1000L);
    }

    public void deliver(boolean result) {
        handler.removeCallbacks(timeout);
        if (wrapper.deliver(result) && onFinish != null) {
            onFinish.run();
        }
    }
}
