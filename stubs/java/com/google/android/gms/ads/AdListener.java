// Stand-in for AdMob's AdListener (Google Mobile Ads SDK, not served): the callbacks AbMod overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
