// Stand-in for the Mobusi ads SDK (not served): logs each request under the tag "Mobusi" and
// answers it with no ad.
package com.mobusi.adsmobusi;

import android.content.Context;
import android.util.Log;

public class MobusiAd {
    private String zoneId;
    private MobusiAdListener listener;

    public MobusiAd(Context context) {
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setListener(MobusiAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        Log.d("Mobusi", "interstitial requested: " + zoneId);
        if (listener != null) {
            listener.onAdReceiveFailed(zoneId);
        }
    }
}
