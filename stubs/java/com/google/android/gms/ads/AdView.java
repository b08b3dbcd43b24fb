// Stand-in for AdMob's banner view (Google Mobile Ads SDK, not served): an empty view that logs each
// banner request under the tag "AdMob" and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.d("AdMob", "banner requested");
    }
}
