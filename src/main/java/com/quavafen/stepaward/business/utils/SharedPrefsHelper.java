package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.obraren.step_obraren.StringCrypto;

import unnamed.TaskExecutor;

public final class SharedPrefsHelper {

    private SharedPrefsHelper() {

    }

    /**
      * 获取自定义SP
      */
    public static SharedPrefsHelper open(Context context, String name, int mode) {
        try {
            if (context != null) {
                SharedPrefsHelper sharedPrefs = new SharedPrefsHelper();
                sharedPrefs.prefs = context.getSharedPreferences(name, mode);
                sharedPrefs.editor = sharedPrefs.prefs.edit();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return sharedPrefs;
            }
        } catch (Exception e) {
            // fall through and return null
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    public static SharedPrefsHelper openDefault(Context context) {
        SharedPrefsHelper helper = open(context, StringCrypto.decrypt(""), Context.MODE_PRIVATE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return helper;
    }

    public static SharedPrefsHelper openAlternate(Context context) {
        SharedPrefsHelper helper = open(context, StringCrypto.decrypt(""), Context.MODE_PRIVATE);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return helper;
    }

    private static void commitAsync(final SharedPreferences.Editor editor) {
        TaskExecutor.execute(new Runnable() {

            @Override public void run() {
                editor.commit();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void putInt(String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void apply() {
        if (editor != null) {
            commitAsync(editor);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (prefs != null) {
            boolean result = prefs.getBoolean(key, defaultValue);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return defaultValue;
    }

    public void putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
        }
        for (int i = 0; i < 10;i++) {
            ;
        }
    }

    public int getInt(String key, int defaultValue) {
        if (prefs != null) {
            int result = prefs.getInt(key, defaultValue);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        if (prefs != null) {
            String result = prefs.getString(key, defaultValue);
            for (int i = 0; i < 10;i++) {
                ;
            }
            return result;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key, value);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
}
