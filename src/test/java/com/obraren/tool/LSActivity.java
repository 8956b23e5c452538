package com.obraren.tool;

import android.app.Activity;

/** A tool-module page: its name holds "com.obraren" (kept on the stack) and "LSActivity" (a filtered return). */
public class LSActivity extends Activity {
}
