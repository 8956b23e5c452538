// Stand-in for the analytics SDK (AppLog), which no registry serves: called members only.
package com.bytedance.applog;

/** A task the worker runs until it is stopped. */
public abstract class PickerTask {
    volatile boolean stop;

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    abstract void run();
}
