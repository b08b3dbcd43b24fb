/*
 * Stores the activity, context and view passed to its constructor in package-private fields, set
 * once and not changed here.
 */
package com.jallerix.appmodsminecraft.utils.notifications;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Snackbar messages over a screen's view.
 */
public class SnackBar {
    Activity activity;
    Context context;
    View view;

    public SnackBar(Activity activity, Context context, View view) {
        this.activity = activity;
        this.context = context;
        this.view = view;
    }
}
