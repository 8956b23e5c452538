// Stand-in for the analytics SDK (AppLog), which no registry serves: called members only.
package com.bytedance.applog;

import android.content.Context;

/** Tells whether a vendor service is available on this device. */
public interface AvailabilityCheck {
    boolean checkAvailable(Context ctx);
}
