package ad.sdk.callback.core;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;

/**
 * The SDK start's wait: a latch of the given count and the steps already counted down.
 */
public class InitState {
    public final CountDownLatch latch;
    /**
     * Keys are step ids; a true entry marks a step whose count-down is already done.
     */
    public final SparseBooleanArray flags = new SparseBooleanArray();

    public InitState(int count) {
        latch = new CountDownLatch(count);
    }
}
