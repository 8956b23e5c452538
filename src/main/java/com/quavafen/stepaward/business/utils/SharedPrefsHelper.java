/*
 * Wraps one named SharedPreferences file together with a single editor. Reads go straight to the
 * preferences, while puts build up in the editor until apply() hands that editor to TaskExecutor,
 * which runs a synchronous commit off the caller's thread. Puts without a later apply() are never
 * saved.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.step_obraren.StringCrypto;

import unnamed.TaskExecutor;

public final class SharedPrefsHelper {

    private SharedPrefsHelper() {

    }

    /**
      * 获取自定义SP
      */
    public static SharedPrefsHelper open(Context context, String name, int mode) {
        // Returns null when context is null or getSharedPreferences throws, so every caller must
        // null-check the result.
        try {
            if (context != null) {
                SharedPrefsHelper sharedPrefs = new SharedPrefsHelper();
                sharedPrefs.prefs = context.getSharedPreferences(name, mode);
                // The single editor created here is reused by every put and by each apply(), so
                // edits pile up across calls on the same helper.
                sharedPrefs.editor = sharedPrefs.prefs.edit();
                return sharedPrefs;
            }
        } catch (Exception e) {
            // fall through and return null
        }
        return null;
    }

    public static SharedPrefsHelper openDefault(Context context) {
        return open(context, StringCrypto.decrypt(""), Context.MODE_PRIVATE);
    }

    public static SharedPrefsHelper openAlternate(Context context) {
        return open(context, StringCrypto.decrypt(""), Context.MODE_PRIVATE);
    }

    /**
     * The editor is final so the Runnable can capture it, and commit() writes to disk
     * synchronously on the executor's thread, not the caller's.
     */
    private static void commitAsync(final SharedPreferences.Editor editor) {
        TaskExecutor.execute(new Runnable() {

            @Override public void run() {
                editor.commit();
            }
        });
    }

    public void putInt(String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
        }
    }

    /**
     * Both memory and disk update only when the task runs, so a get right after apply() may still
     * return the old value; for example, putInt("n", 5), then apply(), then getInt("n", 0) can
     * return 0.
     */
    public void apply() {
        if (editor != null) {
            commitAsync(editor);
        }
    }

    /**
     * The null checks return defaultValue; fields stay null only on an instance that open() did
     * not fill.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (prefs != null) {
            return prefs.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public void putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
        }
    }

    public int getInt(String key, int defaultValue) {
        if (prefs != null) {
            return prefs.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        if (prefs != null) {
            return prefs.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key, value);
        }
    }

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
}
