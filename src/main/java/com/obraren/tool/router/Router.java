package com.obraren.tool.router;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashSet;
import java.util.Set;

import unnamed.PrivacyProvider;

/**
 * Facade over the ARouter services of the tool module.
 */
public class Router {
    /**
     * Eager singleton; its ModuleProvider and PushConfig live as long as the process.
     */
    private static final Router INSTANCE = new Router();
    private final ModuleProvider moduleProvider = new ModuleProvider();
    private final PushConfig pushConfig = new PushConfig();

    public static Router getInstance() {
        return INSTANCE;
    }

    public ModuleProvider getModuleProvider() {
        return moduleProvider;
    }

    public PushConfig getPushConfig() {
        return pushConfig;
    }

    /**
     * The tool module's launch service.
     */
    public PrivacyProvider getService() {
        // The path must equal the route path of the launch service.
        return (PrivacyProvider) ARouter.getInstance().build("/toollaunch/provider/ToolLaunchService").navigation();
    }

    /**
     * Makes the route classes that arouter-compiler generated known to ARouter before ARouter.init:
     * with no dex to scan (and no register plugin), ARouter loads the class names kept in its cache,
     * which it reads while the app's version equals the cached one.
     */
    public static void loadRouteMap(Context context) {
        Set<String> names = new HashSet<>();
        // Names follow ARouter's generated pattern, e.g. ARouter$$Root$$app for the app module.
        for (String module : new String[]{"arouterapi", "app"}) {
            for (String kind : new String[]{"Root", "Providers", "Interceptors"}) {
                String name = "com.alibaba.android.arouter.routes.ARouter$$" + kind + "$$" + module;
                try {
                    // Only classes present in this build are listed; a module with no
                    // interceptors, for example, is skipped.
                    Class.forName(name);
                    names.add(name);
                } catch (ClassNotFoundException ignored) {
                }
            }
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Storing the current version makes ARouter treat this set as up to date and load it
            // instead of scanning.
            context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", names)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
