// Stand-in for the analytics SDK (AppLog), which no registry serves: called members only.
package com.bytedance.applog;

/** The SDK's init config; the given code only null-checks it and passes it on. */
public class AppConfig {
}
