/*
 * Robolectric tests of the ads, the rating prompt and the more-apps screen, driven through
 * Harness, which prepares the device and starts the stub server. They check four things. The popup
 * interstitial opens with the URL the stub server gives and closes on its close button. An
 * inactive answer from the server starts no activity. The rating dialog first shows on the third
 * launch and stops after its negative button. Leaving a detail screen asks for an interstitial,
 * under the log tag chosen by the "Ads"/"StatusAds" flag, only while "BannerComprado" is unset.
 */
package com.jallerix.appmodsminecraft;

import static com.jallerix.appmodsminecraft.Harness.click;
import static com.jallerix.appmodsminecraft.Harness.idle;
import static com.jallerix.appmodsminecraft.Harness.launch;
import static com.jallerix.appmodsminecraft.Harness.open;
import static com.jallerix.appmodsminecraft.Harness.prepareDevice;
import static com.jallerix.appmodsminecraft.Harness.startedIntents;
import static com.jallerix.appmodsminecraft.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.jallerix.appmodsminecraft.utils.adService.PopUpInterstitial;
import com.jallerix.appmodsminecraft.utils.jallerix.MoreAppJalleRix;
import com.jallerix.appmodsminecraft.utils.shadesPreferences.ShadesPreferencesControl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theActivePopupOpensLoadsItsUrlAndCloses() throws Exception {
        prepareDevice();
        Robolectric.setupActivity(MainActivity.class);
        List<Intent> intents = new ArrayList<>();
        // startedIntents drains the queue, so intents are collected across polls until the popup's
        // intent arrives after the stub server answers.
        waitFor(() -> intents.addAll(startedIntents()));
        assertEquals(PopUpInterstitial.class.getName(), intents.get(0).getComponent().getClassName());

        // The popup is built from the captured intent, since Robolectric records a started
        // activity but does not start it.
        PopUpInterstitial popup = Robolectric.buildActivity(PopUpInterstitial.class, intents.get(0)).setup().get();
        WebView webView = (WebView) popup.findViewById(R.id.webview);
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:18080/ads/popup.html", shadowOf(webView).getLastLoadedUrl());

        click(popup, R.id.ibCerrar);
        assertTrue(popup.isFinishing());
    }

    @Test
    public void anInactivePopupDoesNotOpen() throws Exception {
        prepareDevice();
        // Serves {"active": 0} for the popup's answer by writing it under a temporary root and
        // starting the stub server on that root.
        File answer = new File(folder.getRoot(), "publisher/android/publi/inter.php");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"active\": 0}".getBytes());
        StubServer.start(folder.getRoot());

        Robolectric.setupActivity(MainActivity.class);
        // Waits until something logs under the "Active" tag, then runs the main looper so any
        // start posted after it is recorded before asserting that none was.
        waitFor(() -> !ShadowLog.getLogsForTag("Active").isEmpty());
        idle();

        assertEquals(new ArrayList<Intent>(), startedIntents());
    }

    @Test
    public void theRateDialogShowsFromTheThirdLaunchUntilNoThanks() throws Exception {
        prepareDevice();
        Robolectric.setupActivity(MainActivity.class);
        Robolectric.setupActivity(MainActivity.class);
        // The launch count carries over between these launches within the test, so the first two
        // show no dialog and the third does.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainActivity third = Robolectric.setupActivity(MainActivity.class);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(third.getString(R.string.title_rate_skins), shadowOf(rate).getTitle().toString());
        // Pressing the negative button stops later launches from showing the dialog, which the
        // fourth launch checks.
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        // Without reset, getLatestAlertDialog would still return the third launch's dialog and the
        // last check would fail.
        ShadowAlertDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void moreAppsLoadsThePublishersPageAndItsUpArrowCloses() throws Exception {
        MainActivity activity = launch();

        click(activity, R.id.btn_more_apps);
        Intent intent = startedIntents().get(0);
        MoreAppJalleRix moreApps = Robolectric.buildActivity(MoreAppJalleRix.class, intent).setup().get();

        // The web view must have loaded MoreAppJalleRix.INTERSTITIAL_URL, and the home (up) menu
        // item must finish the screen.
        assertEquals(MoreAppJalleRix.INTERSTITIAL_URL, shadowOf((WebView) moreApps.findViewById(R.id.webView)).getLastLoadedUrl());
        shadowOf(moreApps).clickMenuItem(android.R.id.home);
        assertTrue(moreApps.isFinishing());
    }

    @Test
    public void leavingADetailScreenAsksForTheChosenInterstitialOnlyWhenUnpaid() throws Exception {
        MainActivity activity = launch();
        ShadesPreferencesControl prefs = new ShadesPreferencesControl(activity);

        // The flags persist across the four visits. StatusAds 0 with nothing bought gives one log
        // under the first tag; StatusAds 1 moves it to the second tag. BannerComprado 1 stops it,
        // and setting StatusAds back to 0 with the purchase kept still gives 0.
        assertEquals(1, interstitialsAfterVisit(activity, "AdMob"));
        prefs.ShadesWrite("Ads", "StatusAds", 1);
        assertEquals(1, interstitialsAfterVisit(activity, "Mobusi"));
        prefs.ShadesWrite("EstadoBanner", "BannerComprado", 1);
        assertEquals(0, interstitialsAfterVisit(activity, "Mobusi"));
        prefs.ShadesWrite("Ads", "StatusAds", 0);
        assertEquals(0, interstitialsAfterVisit(activity, "AdMob"));
    }

    /** Opens a map, leaves it and counts the interstitials asked of the network tag. */
    private static long interstitialsAfterVisit(MainActivity activity, String tag) {
        // Clears the log first so only this visit's interstitial messages are counted.
        ShadowLog.clear();
        open(activity, "Sky Castle");
        activity.onBackPressed();
        idle();
        // Confirms the detail screen is gone, so the count belongs to actually leaving it.
        assertFalse(Harness.isShown(activity, R.id.tv_name));
        // Counts only messages that start with "interstitial" under the tag; other messages of the
        // same tag are ignored.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith("interstitial")).count();
    }
}
