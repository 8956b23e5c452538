package unnamed;

import android.os.Handler;
import android.os.Message;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringCrypto;

class PeriodicTask {
    private Handler handler = new MessageHandler();
    private Runnable task;
    private long firstRunDelayMs;
    private long intervalMs;
    private boolean firstRunDone;
    private boolean stopped;
    private SharePrefenceUtils prefs = new SharePrefenceUtils(
            AdCoreSdk.getApplication(),
            StringCrypto.decrypt("")
    );
    
    public PeriodicTask() {
        this.firstRunDone = prefs.getBoolean(
                StringCrypto.decrypt(""), 
                false
        );
        this.stopped = true;
    }

    private void markFirstRun() {
        firstRunDone = true;
        prefs.putBoolean(
                StringCrypto.decrypt(""),
                true
        );
    }

    void start() {
        if (stopped) {
            if (!firstRunDone) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        stopped = false;
    }

    void runTask() {
        stop();
        task.run();
        if (!firstRunDone) {
            markFirstRun();
        }
    }

    void stop() {
        handler.removeMessages(3);
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        stopped = true;
    }

    void schedule(Runnable runnable, long firstRunDelay, long nextIntervalDelay) {
        this.task = runnable;
        this.firstRunDelayMs = firstRunDelay;
        this.intervalMs = nextIntervalDelay;
        start();
    }

    private class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    removeMessages(3);
                    sendEmptyMessageDelayed(3, intervalMs);
                    break;
                case 1:
                    Message msg = Message.obtain();
                    msg.what = 3;
                    msg.arg1 = (int) firstRunDelayMs;
                    sendMessageDelayed(msg, firstRunDelayMs);
                    break;
                case 2:
                    sendEmptyMessageDelayed(3, intervalMs);
                    break;
                case 3:
                    task.run();
                    // the first run carries its delay in arg1
                    if (message.arg1 == firstRunDelayMs) {
                        markFirstRun();
                    }
                    sendEmptyMessageDelayed(3, intervalMs);
                    break;
            }
        }
    }
}
