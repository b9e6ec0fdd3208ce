// Stand-in for the ads library's install checker: whether a package is installed on this device.
package com.jalrenor.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AdPermissionChecker {
    // 1 once check() found the initialised package installed, else 0
    public static int status;
    public static String packageName;

    public static void init(Context context, String packageName) {
        AdPermissionChecker.packageName = packageName;
    }

    public static void check(Context context) {
        status = isInstalled(context, packageName) ? 1 : 0;
    }

    public static boolean isAllowed(Context context, String key) {
        return status == 1;
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
