/*
 * Wraps a MobusiAd for interstitials and registers this object as its listener, so the SDK reports
 * load results, errors, screen events and banner events to the callback methods below.
 * loadInterstitial is the only entry point: it creates the ad, sets the zone, attaches the
 * listener and starts loading.
 */
package com.jallerix.appmodsminecraft.utils.adService;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mobusi.adsmobusi.MobusiAd;
import com.mobusi.adsmobusi.MobusiAdListener;
import com.mobusi.adsmobusi.MobusiAdType;

public class Mobusi implements MobusiAdListener {
    Context context;

    MobusiAd mobusiAd;



    public Mobusi(Context context) {
        this.context = context;
    }

    public void loadInterstitial(){
        // Each call builds a new MobusiAd from the stored context and replaces the previous
        // reference.
        mobusiAd = new MobusiAd(context);
        mobusiAd.setZoneId("YOUR_MOBUSI_ZONE_ID");
        // The listener is set before load() so every event from this load reaches this object.
        mobusiAd.setListener(this);
        mobusiAd.load();
    }


    @Override
    public void onAdsLoaded(@NonNull MobusiAdType adType, @NonNull String zoneId) {

    }

    @Override
    public void onAdReceiveFailed(@NonNull String zoneId) {

    }

    @Override
    public void onAdError(@NonNull MobusiAdType adType, @NonNull String zoneId) {

    }

    @Override
    public void onAdScreenOpened(@NonNull MobusiAdType adType) {

    }

    @Override
    public void onAdScreenClicked(@NonNull MobusiAdType adType) {

    }

    @Override
    public void onAdScreenClosed(@NonNull MobusiAdType adType) {

    }

    @Override
    public void onAdBannerShowed() {

    }

    @Override
    public void onAdBannerClicked() {

    }

    @Override
    public void onAdBannerClosed() {

    }


}
