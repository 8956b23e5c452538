package com.quavafen.stepaward.module.dialog.sign;

import android.app.Activity;

/**
 * The sign-in dialog screen.
 */
public class SignInDialogActivity extends Activity {
}
