package unnamed;

/**
 * The app's launch and user state, read by the start, the tabs, the widgets and the gates.
 * Minimal here, held in memory with the members its callers use (the framework issue owns it).
 */
public class LaunchState {

    private static volatile boolean agreed;

    public static String current() {
        return "";
    }

    public static String getActivityChannel() {
        return "";
    }

    public static boolean isNatural() {
        return false;
    }

    public static boolean isLaunchReady() {
        return false;
    }

    public static boolean isLogged() {
        return false;
    }

    public static boolean isBound() {
        return false;
    }

    public static boolean isRestricted() {
        return false;
    }

    public static boolean isFirstLaunch() {
        return false;
    }

    public static boolean isColdLaunch() {
        return false;
    }

    public static boolean isAgreed() {
        return agreed;
    }

    public static void setAgreed(boolean value) {
        agreed = value;
    }
}
