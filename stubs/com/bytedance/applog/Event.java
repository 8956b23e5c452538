// Stand-in for the analytics SDK (AppLog), which no registry serves: called members only.
package com.bytedance.applog;

/** A queued analytics event. */
public class Event {
}
