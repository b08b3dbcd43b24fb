/*
 * Sets up the app's host screen. On a fresh start it puts MainFragment in android.R.id.content,
 * runs the rating prompt, and reads two stored purchase flags to choose between showing ads and
 * hiding the banner. Back presses go to whichever detail or settings fragment is on top.
 * buyProduct hands a purchase to BillingService, whose listener writes the matching flag with
 * ShadesPreferencesControl and hides the banner. The flags are ints in two SharedPreferences files
 * and read 0 when unset, so a later onCreate sees a purchase and skips the ads.
 */
package com.jallerix.appmodsminecraft;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import billing.BillingService;

import com.google.android.gms.ads.AdView;
import com.jallerix.appmodsminecraft.fragment.DetailFavFragment;
import com.jallerix.appmodsminecraft.fragment.DetailFragment;
import com.jallerix.appmodsminecraft.fragment.MainFragment;
import com.jallerix.appmodsminecraft.inter.InApp;
import com.jallerix.appmodsminecraft.utils.adService.AbMod;
import com.jallerix.appmodsminecraft.utils.appiRater.AppiRater;
import com.jallerix.appmodsminecraft.utils.jallerix.PubliJalleRix;
import com.jallerix.appmodsminecraft.utils.jallerix.SettingsFragment;
import com.jallerix.appmodsminecraft.utils.shadesPreferences.ShadesPreferencesControl;

/**
 * The launcher activity: the banner sits at the bottom of its own layout, and the screens
 * (fragments) are put over it in android.R.id.content. It sells the products through the billing
 * service and stores what is bought.
 */
public class MainActivity extends AppCompatActivity implements InApp {

    AdView adView;
    ShadesPreferencesControl shadesPreferencesControl;
    BillingService billingService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adView = (AdView) findViewById(R.id.adView);
        shadesPreferencesControl = new ShadesPreferencesControl(this);
        billingService = new BillingService();

        // Only on a first creation: after a recreation the fragment manager restores the shown
        // fragment itself, and replacing it here would drop the user's screen and back stack.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MainFragment())
                    .commit();
        }

        new AppiRater(this).contentAppirater();

        // ShadesReadInt gives 0 for a flag never written, so a fresh install has both flags at 0
        // and gets the interstitial popup and the banner. Either flag set to 1, as buyProduct
        // writes, hides the banner instead.
        int stateNoAds = shadesPreferencesControl.ShadesReadInt("EstadoBanner", "BannerComprado");
        int stateFull = shadesPreferencesControl.ShadesReadInt("EstadoFullVersion", "FullVersionComprado");
        if (stateNoAds == 0 && stateFull == 0) {
            new PubliJalleRix(this).openPopupInterstitial(this);
            new AbMod(this).launchBanner(adView);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * The fragments do not get the back press themselves: the shown one handles it.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Checked against the fragment in android.R.id.content, where MainFragment.openFragment
        // puts each screen. Any other fragment, such as MainFragment, falls to the default, which
        // pops the fragment back stack or finishes the activity.
        if (fragment instanceof DetailFragment) {
            ((DetailFragment) fragment).onBackPressed();
        } else if (fragment instanceof DetailFavFragment) {
            ((DetailFavFragment) fragment).onBackPressed();
        } else if (fragment instanceof SettingsFragment) {
            ((SettingsFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void buyProduct(String titleProduct, String id) {
        billingService.purchase(this, id, new BillingService.PurchaseListener() {
            @Override
            public void onProductPurchased(String productId) {
                // Each known id sets only its own flag to 1. Any other id sets no flag but still
                // reaches the hiding of the banner below.
                if ("mods.noads".equals(productId)) {
                    shadesPreferencesControl.ShadesWrite("EstadoBanner", "BannerComprado", 1);
                } else if ("mods.fullversion".equals(productId)) {
                    shadesPreferencesControl.ShadesWrite("EstadoFullVersion", "FullVersionComprado", 1);
                }
                // Hides the banner at once for either product, without waiting for the next
                // onCreate to read the flag.
                adView.setVisibility(View.GONE);
            }
        });
    }
}
