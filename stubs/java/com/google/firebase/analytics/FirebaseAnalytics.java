// Stand-in for Firebase Analytics (only AndroidX-based versions are served): the screens only get
// an instance, and nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
