/*
 * Looks up an installed package's display label and icon through PackageManager. For a package
 * that is not installed, the name is an empty string and the icon is null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Label and icon of an installed package.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // A caller cannot tell a missing package from an empty label by this value alone.
            return "";
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers must handle null before drawing the icon.
            return null;
        }
    }
}
