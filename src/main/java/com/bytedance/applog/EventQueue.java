/*
 * Bounded static buffers for events and event names, each guarded by its own lock; producers
 * append, and drainEvents moves all buffered events out in one step.
 */
package com.bytedance.applog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class EventQueue {
    public static final LinkedList<Event> sEventQueue = new LinkedList<Event>();

    public static final LinkedList<String> sEventNameQueue = new LinkedList<String>();

    public static void addEvent(Event event) {
        synchronized (sEventQueue) {
            // One oldest event is dropped only when the size exceeds 300, so the queue holds at
            // most 301.
            if (sEventQueue.size() > 300) {
                sEventQueue.poll();
            }
            sEventQueue.add(event);
        }
    }

    public static void addEventNames(String[] names) {
        synchronized (sEventNameQueue) {
            if (sEventNameQueue.size() > 300) {
                sEventNameQueue.poll();
            }
            // Only one name is dropped per call, so adding several names can grow the queue past
            // 301.
            sEventNameQueue.addAll(Arrays.asList(names));
        }
    }

    /**
     * The copy and the clear run under one lock, so an event added meanwhile is neither lost nor
     * returned twice.
     */
    public static int drainEvents(ArrayList<Event> events) {
        synchronized (sEventQueue) {
            int size = sEventQueue.size();
            events.addAll(sEventQueue);
            sEventQueue.clear();
            return size;
        }
    }
}
