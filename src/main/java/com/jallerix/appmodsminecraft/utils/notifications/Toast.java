/*
 * Wraps android.widget.Toast: addToast shows the text for the short duration with the context
 * given at construction. The full class name is needed because this class is also called Toast.
 */
package com.jallerix.appmodsminecraft.utils.notifications;

import android.app.Activity;
import android.content.Context;

/**
 * Short messages as Android toasts.
 */
public class Toast {
    Activity activity;
    Context context;

    public Toast(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void addToast(String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
