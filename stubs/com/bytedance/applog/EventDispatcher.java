// Stand-in for the analytics SDK (AppLog), which no registry serves: called members only.
package com.bytedance.applog;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's worker: dispatch hands events on to EventQueue; its handler thread runs the pending tasks
 * on message 6 (dropping stopped ones) and attaches a picker to them on message 9.
 */
public class EventDispatcher implements Handler.Callback {
    public static Application sApplication;

    public PickerTask picker;
    public PickerSessionTask pickerSession;
    public final List<PickerTask> pendingTasks = new CopyOnWriteArrayList<>();
    public final Handler handler;

    public EventDispatcher(Application application) {
        sApplication = application;
        HandlerThread thread = new HandlerThread("bd_tracker_w");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
    }

    public static void dispatch(LogEvent event) {
        EventQueue.addEvent(event);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 9) {
            pendingTasks.add((PickerTask) msg.obj);
        } else if (msg.what != 6) {
            return false;
        }
        for (PickerTask task : pendingTasks) {
            if (task.stop) {
                pendingTasks.remove(task);
            } else {
                task.run();
            }
        }
        return true;
    }
}
