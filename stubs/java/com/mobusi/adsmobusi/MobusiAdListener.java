// Stand-in for the Mobusi ads SDK (not served): the listener that utils.adService.Mobusi implements.
package com.mobusi.adsmobusi;

import android.support.annotation.NonNull;

public interface MobusiAdListener {

    void onAdsLoaded(@NonNull MobusiAdType adType, @NonNull String zoneId);

    void onAdReceiveFailed(@NonNull String zoneId);

    void onAdError(@NonNull MobusiAdType adType, @NonNull String zoneId);

    void onAdScreenOpened(@NonNull MobusiAdType adType);

    void onAdScreenClicked(@NonNull MobusiAdType adType);

    void onAdScreenClosed(@NonNull MobusiAdType adType);

    void onAdBannerShowed();

    void onAdBannerClicked();

    void onAdBannerClosed();
}
