package com.quavafen.stepaward.module.sign;

import android.app.Activity;

/**
 * The sign-in screen.
 */
public class SignActivity extends Activity {
}
