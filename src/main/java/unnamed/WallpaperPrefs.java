package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class WallpaperPrefs {

    /**
     * 设置当前壁纸，变更时记录设置时间
     */
    public static void setDynamicWallpaper(String wallpaper, Context context) {
        if (!TextUtils.equals(wallpaper, getDynamicWallpaper(context))) {
            putString("key_dynamic_wallpaper", wallpaper, context);
            setSetTime(System.currentTimeMillis(), context);
        }
    }

    /**
     * 获取自动切换状态
     */
    public static boolean isDynamicWallpaperAuto(Context context) {
        return getBoolean("key_dynamic_wallpaper_auto", false, context);
    }

    /**
     * 设置是否静音
     */
    public static void setMute(boolean mute, Context context) {
        putBoolean("key_dynamic_wallpaper_mute", mute, context);
    }

    /**
     * 是否静音播放，默认为静音
     */
    public static boolean isMute(Context context) {
        return getBoolean("key_dynamic_wallpaper_mute", true, context);
    }

    /**
     * 设置 mute_lock 开关
     */
    public static void setMuteLock(boolean mute, Context context) {
        putBoolean("key_dynamic_wallpaper_mute_lock", mute, context);
    }

    /**
     * 设置当前锁屏壁纸，变更时记录设置时间
     */
    public static void setLock(String wallpaper, Context context) {
        if (!TextUtils.equals(wallpaper, getLock(context))) {
            putString("key_dynamic_wallpaper_lock", wallpaper, context);
            setSetTimeLock(System.currentTimeMillis(), context);
        }
    }

    public static void putLong(String key, long value, Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value).apply();
    }

    public static long getLong(String key, long defaultValue, Context context) {
        SharedPreferences preferences = getPrefs(context);
        return preferences.getLong(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        SharedPreferences preferences = getPrefs(context);
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putInt(String key, int value, Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value).apply();
    }

    public static int getInt(String key, Context context) {
        SharedPreferences preferences = getPrefs(context);
        return preferences.getInt(key, 0);
    }

    public static void putString(String key, String value, Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value).apply();
    }

    public static String getString(String key, Context context) {
        SharedPreferences preferences = getPrefs(context);
        return preferences.getString(key, "");
    }

    /**
     * 设置当前壁纸位置
     */
    public static void setCurrentPosition(int position, Context context) {
        putInt("key_dynamic_wallpaper_current_position", position, context);
    }

    /**
     * 获取当前壁纸位置
     */
    public static int getCurrentPosition(Context context) {
        return getInt("key_dynamic_wallpaper_current_position", context);
    }

    /**
     * 获取当前壁纸
     */
    public static String getDynamicWallpaper(Context context) {
        return getString("key_dynamic_wallpaper", context);
    }

    /**
     * 获取当前锁屏壁纸
     */
    public static String getLock(Context context) {
        return getString("key_dynamic_wallpaper_lock", context);
    }

    /**
     * 设置当前壁纸的设置时间
     */
    public static void setSetTime(long time, Context context) {
        putLong("key_dynamic_wallpaper_set_time", time, context);
    }

    /**
     * 获取当前壁纸的设置时间
     */
    public static long getSetTime(Context context) {
        return getLongValue("key_dynamic_wallpaper_set_time", context);
    }

    /**
     * 设置当前锁屏壁纸的设置时间
     */
    public static void setSetTimeLock(long time, Context context) {
        putLong("key_dynamic_wallpaper_set_time_lock", time, context);
    }


    /**
     * 获取壁纸切换频率，默认一小时
     */
    public static long getChangeFrequency(Context context) {
        return getLong("key_dynamic_wallpaper_change_frequence",
                3600000L,
                context);
    }


    public static long getLongValue(String key, Context context) {
        SharedPreferences preferences = getPrefs(context);
        return preferences.getLong(key, 0);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("share_wallpaper_data", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

}
