// Stand-in for the analytics SDK (AppLog), which no registry serves: called members only.
package com.bytedance.applog;

/**
 * The picker's session with its web console at url. That console is a server not rebuilt here, so a
 * run of this plain stand-in does no work.
 */
public class PickerSessionTask extends PickerTask {
    final EventDispatcher worker;
    final String url;

    public PickerSessionTask(EventDispatcher worker, String url) {
        this.worker = worker;
        this.url = url;
    }

    @Override
    void run() {
    }
}
