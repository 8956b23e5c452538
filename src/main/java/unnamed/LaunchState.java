/*
 * Reads app and user flags and strings stored through SpUtils, each under its own fixed key. All
 * members are static, so every call reads the stored value again and nothing is cached. Only the
 * agreement flag can be written through this class.
 */
package unnamed;

import com.obraren.tool.utils.SpUtils;

/**
 * Global app/user state, kept in the app's settings.
 */
public class LaunchState {
    /**
     * All keys start with the same prefix. Changing a key string leaves the values stored under
     * the old one unread.
     */
    private static final String KEY_AGREED = "launch_state_agreed";
    private static final String KEY_ACTIVITY_CHANNEL = "launch_state_activity_channel";
    private static final String KEY_NATURAL = "launch_state_natural";
    private static final String KEY_LAUNCH_READY = "launch_state_launch_ready";
    private static final String KEY_CURRENT = "launch_state_current";
    private static final String KEY_LOGGED = "launch_state_logged";
    private static final String KEY_BOUND = "launch_state_bound";
    private static final String KEY_RESTRICTED = "launch_state_restricted";
    private static final String KEY_FIRST_LAUNCH = "launch_state_first_launch";
    private static final String KEY_COLD_LAUNCH = "launch_state_cold_launch";

    /**
     * Reads the flag that the agree button of the agreement dialog writes.
     */
    public static boolean isAgreed() {
        return SpUtils.getBoolean(KEY_AGREED);
    }

    /**
     * The value is stored at once, so later launches read it through isAgreed.
     */
    public static void setAgreed(boolean agreed) {
        SpUtils.putBoolean(KEY_AGREED, agreed);
    }

    /**
     * Returns whatever string SpUtils gives for this key.
     */
    public static String getActivityChannel() {
        return SpUtils.getString(KEY_ACTIVITY_CHANNEL);
    }

    /**
     * An organic-install user.
     */
    public static boolean isNatural() {
        return SpUtils.getBoolean(KEY_NATURAL);
    }

    public static boolean isLaunchReady() {
        return SpUtils.getBoolean(KEY_LAUNCH_READY);
    }

    /**
     * Returns the string stored under this key, with no parsing.
     */
    public static String current() {
        return SpUtils.getString(KEY_CURRENT);
    }

    public static boolean isLogged() {
        return SpUtils.getBoolean(KEY_LOGGED);
    }

    public static boolean isBound() {
        return SpUtils.getBoolean(KEY_BOUND);
    }

    public static boolean isRestricted() {
        return SpUtils.getBoolean(KEY_RESTRICTED);
    }

    public static boolean isFirstLaunch() {
        return SpUtils.getBoolean(KEY_FIRST_LAUNCH);
    }

    public static boolean isColdLaunch() {
        return SpUtils.getBoolean(KEY_COLD_LAUNCH);
    }
}
