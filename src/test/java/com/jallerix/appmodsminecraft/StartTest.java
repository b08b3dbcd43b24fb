/*
 * Checks the maps list and detail screens against the catalog the stub server serves. It covers
 * the list's names in order, the cleaned name and description on the detail screen, the premium
 * badge only on a premium map, the help dialog, an unknown map id, and both ways back to the list.
 */
package com.jallerix.appmodsminecraft;

import static com.jallerix.appmodsminecraft.Harness.click;
import static com.jallerix.appmodsminecraft.Harness.idle;
import static com.jallerix.appmodsminecraft.Harness.isShown;
import static com.jallerix.appmodsminecraft.Harness.launch;
import static com.jallerix.appmodsminecraft.Harness.names;
import static com.jallerix.appmodsminecraft.Harness.open;
import static com.jallerix.appmodsminecraft.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;

import com.jallerix.appmodsminecraft.fragment.DetailFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheCatalogOfTheMapsServer() throws Exception {
        MainActivity activity = launch();

        // The list keeps the names as served, with the typographic apostrophe and en dash. Only
        // the detail screen turns them into plain characters.
        assertEquals(Arrays.asList("Sky Castle", "Diamond Vault", "Tom\u2019s Parkour \u2013 Red & Blue"), names(activity));
    }

    @Test
    public void detailShowsTheCleanedNameAndDescriptionAndThePremiumBadgeOnlyOnPremiumMaps() throws Exception {
        MainActivity activity = launch();

        open(activity, "Tom\u2019s Parkour \u2013 Red & Blue");
        // Here the right single quote becomes an apostrophe and the en dash a hyphen, while the
        // ampersand stays.
        assertEquals("Tom's Parkour - Red & Blue", text(activity, R.id.tv_name));
        assertEquals("Jump from block to block. More \u00BB", text(activity, R.id.txt_description));
        assertFalse(isShown(activity, R.id.iv_premium_check));

        // Returns to the list before opening the second map, so the badge check runs on a freshly
        // opened detail screen.
        activity.onBackPressed();
        idle();
        open(activity, "Diamond Vault");
        assertEquals("Diamond Vault", text(activity, R.id.tv_name));
        assertTrue(isShown(activity, R.id.iv_premium_check));
    }

    @Test
    public void anUnknownMapIdFinishes() throws Exception {
        MainActivity activity = launch();
        DetailFragment detail = new DetailFragment();
        Bundle args = new Bundle();
        // 99 is used as an id the catalog has no map for, and the detail fragment is expected to
        // finish the activity.
        args.putInt(DetailFragment.ID_MAP, 99);
        detail.setArguments(args);

        // Adds the fragment directly, bypassing the list, so the argument is its only source for
        // the map.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, detail).commit();
        idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpOpensItsDialogAndCloseDismissesIt() throws Exception {
        MainActivity activity = launch();
        open(activity, "Sky Castle");

        click(activity, R.id.ibtn_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // Closes the dialog through its own close view, not through back.
        help.findViewById(R.id.iv_help_close).performClick();
        idle();

        assertFalse(help.isShowing());
    }

    @Test
    public void theToolbarsAndTheDevicesBackReturnToTheList() throws Exception {
        MainActivity activity = launch();

        open(activity, "Sky Castle");
        click(activity, R.id.ibtn_back);
        assertTrue(isShown(activity, R.id.lv_maps));
        assertFalse(isShown(activity, R.id.tv_name));

        open(activity, "Sky Castle");
        activity.onBackPressed();
        idle();
        assertTrue(isShown(activity, R.id.lv_maps));
        // Back from the detail screen must return to the list and leave the activity running.
        assertFalse(activity.isFinishing());
    }
}
