// Stand-in for the analytics SDK (AppLog), which no registry serves: called members only.
package com.bytedance.applog;

/** Computes its value on the first get() and hands back that value ever after. */
public abstract class LazyFunction<T> {
    private volatile boolean done;
    private T value;

    public abstract Object apply(Object... args);

    @SuppressWarnings("unchecked")
    public T get(Object... args) {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    value = (T) apply(args);
                    done = true;
                }
            }
        }
        return value;
    }
}
