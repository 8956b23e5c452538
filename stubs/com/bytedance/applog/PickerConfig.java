// Stand-in for the analytics SDK (AppLog), which no registry serves: called members only.
package com.bytedance.applog;

/** A cached picker config; the given code only returns it. */
public class PickerConfig {
}
