// Stand-in for AdMob's AdRequest (Google Mobile Ads SDK, not served): a request with nothing in it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
