// Stand-in for the analytics SDK (AppLog), which no registry serves: called members only.
package com.bytedance.applog;

/** A custom event by name, with its params as a JSON string. */
public class LogEvent extends Event {
    public final String eventName;
    public final boolean internal;
    public final String params;

    public LogEvent(String eventName, boolean internal, String params) {
        this.eventName = eventName;
        this.internal = internal;
        this.params = params;
    }
}
