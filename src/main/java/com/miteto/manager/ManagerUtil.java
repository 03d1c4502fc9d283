/*
 * Static helpers for the manager app. They read the direct-mode flag from an incoming intent, pack
 * a chosen cut-in into a result intent, check whether the manager package is installed, and build
 * the intents to install or open it.
 */
package com.miteto.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Talks to the manager app: reads how it started the panel and builds the intents back to it.
 */
public final class ManagerUtil {
    public static final String MANAGER_PACKAGE = "com.miteto.manager";

    public static boolean readDirectMode(Intent intent) {
        // An intent without the extra counts as not direct mode.
        return intent.getBooleanExtra("direct_mode", false);
    }

    public static Intent createResultIntent(ManagerResult result) {
        // Only CutinItem results are handled; any other ManagerResult makes this cast throw
        // ClassCastException.
        CutinItem item = (CutinItem) result;
        Intent intent = new Intent();
        // The service goes out as its fully qualified class name string, not as a Class object.
        intent.putExtra("cutin_service", item.service.getName());
        intent.putExtra("cutin_title", item.title);
        intent.putExtra("cutin_id", item.data);
        return intent;
    }

    public static Intent createDownloadIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MANAGER_PACKAGE));
    }

    public static Intent createLaunchIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(MANAGER_PACKAGE);
    }

    public static boolean isManagerInstalled(Context context) {
        try {
            // A lookup with no flags. Returning normally means the package is installed, and
            // NameNotFoundException means it is not.
            context.getPackageManager().getPackageInfo(MANAGER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
