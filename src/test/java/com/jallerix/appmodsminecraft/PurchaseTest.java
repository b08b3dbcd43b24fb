/*
 * Checks the in-app purchase flow through the settings screen and a map's detail screen, using the
 * BillingService stub, which calls back only for products named by answerPaid. The first test
 * tries to buy with no product named as paid. It expects the basic title, both purchase rows, the
 * banner and the delete-ads button still shown, and both stored flags still 0. The second test
 * names both products as paid and checks, after each click, that the stored flag turns to 1 and
 * the rows and labels change. It ends by installing the Diamond Vault map into the downloads
 * folder.
 */
package com.jallerix.appmodsminecraft;

import static com.jallerix.appmodsminecraft.Harness.click;
import static com.jallerix.appmodsminecraft.Harness.downloads;
import static com.jallerix.appmodsminecraft.Harness.idle;
import static com.jallerix.appmodsminecraft.Harness.isShown;
import static com.jallerix.appmodsminecraft.Harness.launch;
import static com.jallerix.appmodsminecraft.Harness.open;
import static com.jallerix.appmodsminecraft.Harness.text;
import static com.jallerix.appmodsminecraft.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.jallerix.appmodsminecraft.utils.shadesPreferences.ShadesPreferencesControl;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import billing.BillingService;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void anUnpaidUsersBuysLeaveTheAppUnpaid() throws Exception {
        MainActivity activity = launch();
        click(activity, R.id.btn_settings);

        click(activity, R.id.ll_delete_adds);
        click(activity, R.id.ll_fullversion);
        assertEquals(activity.getString(R.string.settings_title_basic), text(activity, R.id.tv_version_mode));
        assertTrue(isShown(activity, R.id.ll_delete_adds) && isShown(activity, R.id.ll_fullversion));

        click(activity, R.id.ibtn_back);
        open(activity, "Sky Castle");
        click(activity, R.id.btnDeletePubli);
        // Presses the positive button of the newest alert dialog, the one the delete-ads button is
        // expected to have opened, so the test reaches the purchase call.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(isShown(activity, R.id.btnDeletePubli));
        assertTrue(isShown(activity, R.id.adView));
        ShadesPreferencesControl prefs = new ShadesPreferencesControl(activity);
        // Both flags stay 0 because the stub only logs a product that answerPaid did not name and
        // never calls the listener, so nothing gets stored.
        assertEquals(0, prefs.ShadesReadInt("EstadoBanner", "BannerComprado"));
        assertEquals(0, prefs.ShadesReadInt("EstadoFullVersion", "FullVersionComprado"));
    }

    @Test
    public void paidPurchasesAreStoredAndUnlockTheApp() throws Exception {
        MainActivity activity = launch();
        // This call must come before the clicks, because answerPaid replaces the stub's static
        // paid set. Both ids must match the ones the app sends, or the stub still answers unpaid.
        BillingService.answerPaid("mods.noads", "mods.fullversion");
        ShadesPreferencesControl prefs = new ShadesPreferencesControl(activity);
        click(activity, R.id.btn_settings);

        click(activity, R.id.ll_delete_adds);
        assertEquals(1, prefs.ShadesReadInt("EstadoBanner", "BannerComprado"));
        assertEquals(activity.getString(R.string.settings_title_noads), text(activity, R.id.tv_version_mode));
        assertEquals(activity.getString(R.string.settings_subtitle_noads), text(activity, R.id.tv_version_sub));
        // After the no-ads purchase only its own row hides, while the full-version row stays and
        // the banner is hidden.
        assertFalse(isShown(activity, R.id.ll_delete_adds));
        assertTrue(isShown(activity, R.id.ll_fullversion));
        assertFalse(isShown(activity, R.id.adView));

        click(activity, R.id.ll_fullversion);
        assertEquals(1, prefs.ShadesReadInt("EstadoFullVersion", "FullVersionComprado"));
        assertEquals(activity.getString(R.string.settings_title_full), text(activity, R.id.tv_version_mode));
        assertFalse(isShown(activity, R.id.ll_fullversion));

        click(activity, R.id.ibtn_back);
        open(activity, "Diamond Vault");
        // With no-ads paid, the detail screen no longer offers the delete-ads button.
        assertFalse(isShown(activity, R.id.btnDeletePubli));
        click(activity, R.id.btn_install_map);
        // A condition is passed to waitFor rather than checked once, since the installed file may
        // appear only after click returns.
        waitFor(() -> new File(downloads(), "vault/vault/levelname.txt").exists());
    }
}
