package unnamed;

import android.os.Handler;
import android.os.Message;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringCrypto;

class PeriodicTask {
    private Handler handler = new MessageHandler();
    private Runnable task;
    private long intervalMs;
    private long delayMs;
    private boolean firstRunDone;
    private boolean running;
    private SharePrefenceUtils prefs = new SharePrefenceUtils(
            AdCoreSdk.getApplication(),
            StringCrypto.decrypt("")
    );
    
    public PeriodicTask() {
        this.firstRunDone = prefs.getBoolean(
                StringCrypto.decrypt(""), 
                false
        );
        this.running = true;
    }

    private void markFirstRun() {
        firstRunDone = true;
        prefs.putBoolean(
                StringCrypto.decrypt(""),
                true
        );
    }

    void start() {
        if (running) {
            if (!firstRunDone) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        running = false;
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
        running = true;
    }

    void schedule(Runnable runnable, long firstRunDelay, long nextIntervalDelay) {
        this.task = runnable;
        this.intervalMs = firstRunDelay;
        this.delayMs = nextIntervalDelay;
        start();
    }

    private class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    removeMessages(3);
                    sendEmptyMessageDelayed(3, delayMs);
                    break;
                case 1:
                    Message msg = Message.obtain();
                    msg.what = 3;
                    msg.arg1 = (int) intervalMs;
                    sendMessageDelayed(msg, intervalMs);
                    break;
                case 2:
                    sendEmptyMessageDelayed(3, delayMs);
                    break;
                case 3:
                    task.run();
                    // the first run carries its delay in arg1
                    if (message.arg1 == intervalMs) {
                        markFirstRun();
                    }
                    sendEmptyMessageDelayed(3, delayMs);
                    break;
            }
        }
    }
}
