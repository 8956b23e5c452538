// Stand-in (ad SDK) for unnamed.CallbackWrapper: hands one result to a ResultCallback, once.
package unnamed;

import com.xm.ark.adcore.core.ResultCallback;

public class CallbackWrapper {
    private ResultCallback<Boolean> callback;

    public CallbackWrapper(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    boolean deliver(boolean result) {
        ResultCallback<Boolean> target = callback;
        callback = null;
        if (target != null) {
            target.onResult(result);
        }
        return target != null;
    }
}
