/*
 * A single process-wide instance, made on the first getInstance call, holds whether the sign-in
 * tab is shown.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;

/**
 * Knows whether the sign-in tab is the one shown.
 */
public class SignTimerController {
    private static volatile SignTimerController instance;

    private boolean signTabVisible;

    private SignTimerController() {
    }

    public static SignTimerController getInstance(Context context) {
        // Checked again inside the lock so that threads racing past the first check still make
        // only one instance.
        if (instance == null) {
            synchronized (SignTimerController.class) {
                if (instance == null) {
                    instance = new SignTimerController();
                }
            }
        }
        return instance;
    }

    public void setSignTabVisible(boolean visible) {
        signTabVisible = visible;
    }
}
