package com.jallerix.appmodsminecraft.utils.adService;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jallerix.appmodsminecraft.R;

/**
 * Wraps AdMob ads for one context: a banner loaded into a view the caller supplies, and an
 * interstitial that shows itself once it finishes loading.
 */
public class AbMod {
    Context context;
    InterstitialAd interstitialAd;
    AdView bannerAdView;

    public AbMod(Context context) {
        this.context = context;
    }

    public void launchBanner(AdView bannerAdView){
        this.bannerAdView = bannerAdView;
        // Marks one device as a test device, so that device gets test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        bannerAdView.loadAd(adRequest);
    }
    public void launchInterstitial(){
        //Definimos el objeto AdMob
        interstitialAd = new InterstitialAd(context);
        //Definimos el ID del anuncio
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.id_interstitial));
        // Shows the ad as soon as it loads, so loadInterstitial both fetches and displays it.
        interstitialAd.setAdListener(new AdListener(){
            public void onAdLoaded() {
                showAdInterstitial();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });
    }
    /**
     * Needs launchInterstitial to have run first, because interstitialAd is null until then.
     */
    public void showAdInterstitial() {
        //Si el objeto interstitial ha terminado de cargar, se muestra
        //de lo contrario devuelve un Log de problema
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("", "Algún problema ha ocurrido con Interstitial");
        }
    }

    /**
     * Same precondition: launchInterstitial must have created interstitialAd before this call.
     */
    public void loadInterstitial(){
        //Definimos el id de emulador para no clickancto en el anuncio propio y acumular clicks invalidos
        AdRequest adRequest = new  AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(context.getResources().getString(R.string.id_interstitial))
                .build();
        interstitialAd.loadAd(adRequest);
    }
}
