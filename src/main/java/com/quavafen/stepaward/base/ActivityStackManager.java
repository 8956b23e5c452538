package com.quavafen.stepaward.base;

import android.app.Activity;

import java.util.LinkedList;

/**
 * Singleton stack of the live activities that the lifecycle provider pushes.
 */
public class ActivityStackManager {

    /**
     * Set while the app is away from the foreground (left, or back only to a filtered activity).
     */
    public static boolean inBackground = false;

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    final LinkedList<Activity> activities = new LinkedList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        // push adds at the head, so the first element is the latest activity.
        activities.push(activity);
    }

    /**
     * Removes the activity; one that was never pushed is ignored.
     */
    public synchronized void remove(Activity activity) {
        // Removes the first entry equal to the activity, wherever it is in the list.
        activities.remove(activity);
    }
}
