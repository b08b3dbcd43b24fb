/*
 * Starts the app whose package is packageName. It asks the package manager for that app's launch
 * intent, and when there is none it falls back to the store page for the package.
 */
package com.jallerix.appmodsminecraft.utils.openResources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the app of packageName or, when it is not installed, opens its store page.
 */
public class openApps {
    Activity activity;
    Context context;
    private String packageName;

    public openApps(Activity activity, Context context, String packageName, String appName) {
        this.activity = activity;
        this.context = context;
        this.packageName = packageName;
    }

    public void openApp() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        activity.startActivity(intent);
    }
}
