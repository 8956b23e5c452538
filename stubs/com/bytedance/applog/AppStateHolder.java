// Stand-in for the analytics SDK (AppLog), which no registry serves: called members only.
package com.bytedance.applog;

/** The SDK's state once it is initialised; the given code only null-checks it. */
public class AppStateHolder {
}
