/*
 * Static entry point that holds the event worker, the application and two volatile holders, and
 * routes calls to them. Event logging builds a LogEvent and hands it to EventDispatcher.dispatch.
 * Picker calls act only when sWorker is set, swapping tasks on the worker and posting messages to
 * its handler. The getters return fallback values (null, an empty string or the given default)
 * only while their holder field is null.
 */
package com.bytedance.applog;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;

import org.json.JSONObject;

@SuppressWarnings({"unused"})
public final class AppLogManager {
    public static volatile boolean sInitialized;
    public static EventDispatcher sWorker;
    public static Application sApplication;

    public static int sSessionCount;
    // 非空时，访问它的方法会直接抛出 NullPointerException
    @SuppressLint("StaticFieldLeak")
    public static volatile AppStateHolder sHelper;
    // 非空时，访问它的方法会直接抛出 NullPointerException
    @SuppressLint("StaticFieldLeak")
    public static volatile AppConfig sConfigHolder;

    public static Context getContext() {
        return sApplication;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static boolean isEnabled() {
        return true;
    }

    @Nullable
    public static JSONObject getHeaderInfo() {
        // Null is returned, after an error is logged, only while sHelper is unset.
        if (sHelper != null)
            throw null;
        Logger.error("U SHALL NOT PASS!", new RuntimeException("init come first"));
        return null;
    }

    public static void onEvent(@NonNull String eventName, @Nullable JSONObject params) {
        // An empty or null name is only logged; the event is still built and dispatched below.
        if (TextUtils.isEmpty(eventName)) {
            Logger.error("eventName is empty", null);
        }
        // Params are passed as their JSON text, or as null when absent.
        EventDispatcher.dispatch(new LogEvent(eventName, false, params != null ? params.toString() : null));
    }

    public static <T> T getOrDefault(String key, T defValue) {
        // With no helper set, every key yields defValue; for example, getOrDefault("k", 5) returns
        // 5.
        if (sHelper != null) {
            throw null;
        }
        return defValue;
    }

    public static String getUserUniqueId() {
        if (sHelper != null)
            throw null;
        else
            return "";
    }

    public static String getSessionId() {
        if (sHelper != null) {
            throw null;
        }
        return "";
    }

    public static void startPicker(String url) {
        if (sWorker != null) {
            // The current picker is stopped first, even if creating the new one below then fails.
            if (sWorker.picker != null)
                sWorker.picker.setStop(true);
            try {
                // The picker class is looked up by name at runtime. If it is absent or lacks an
                // (EventDispatcher, String) constructor, the exception is caught and logged, and
                // sWorker.picker keeps its old, stopped value.
                Class<?> pickerClass = Class.forName("com.bytedance.applog.picker.DomSender");
                Constructor<?> constructor = pickerClass.getConstructor(EventDispatcher.class, String.class);
                HandlerThread handlerThread = new HandlerThread("bd_tracker_d");
                handlerThread.start();
                sWorker.picker = (PickerTask) constructor.newInstance(sWorker, url);
                // The new picker is handed to the worker's handler as the object of message 9.
                sWorker.handler.sendMessage(sWorker.handler.obtainMessage(9, sWorker.picker));
            } catch (Exception e) {
                Logger.error("U SHALL NOT PASS!", e);
            }
        }
    }

    public static void togglePicker(boolean on, String url) {
        if (sWorker != null) {
            if (on) {
                // Only one session task exists at a time, so turning the picker on while a task is
                // set does nothing.
                if (sWorker.pickerSession == null) {
                    PickerSessionTask sessionTask = new PickerSessionTask(sWorker, url);
                    sWorker.pickerSession = sessionTask;
                    sWorker.pendingTasks.add(sessionTask);
                    // Removing any pending message 6 first keeps at most one of them queued after
                    // this send.
                    sWorker.handler.removeMessages(6);
                    sWorker.handler.sendEmptyMessage(6);
                }
            } else if (sWorker.pickerSession != null) {
                // Stopping the task, dequeuing it and clearing the field lets a later call with on
                // set create a fresh task.
                sWorker.pickerSession.setStop(true);
                sWorker.pendingTasks.remove(sWorker.pickerSession);
                sWorker.pickerSession = null;
            }
        }
    }

    public static PickerConfig getCachedPicker() {
        if (sConfigHolder != null)
            throw null;
        return null;
    }
}
