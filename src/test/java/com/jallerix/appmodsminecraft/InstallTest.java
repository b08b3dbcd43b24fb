/*
 * Robolectric tests of the detail screen's install button and of favourites, most starting from
 * Harness.launch with the stub catalog. Installing a map must download its .js and .zip, unzip the
 * zip, and open both files through choosers. It must then open the BLOCK_LAUNCHER package's store
 * page, or launch that package when a launcher activity for it is registered. Without the worlds
 * folder only a toast appears, and a premium map asks to buy the full version from both detail
 * screens. FavManager must keep favs.json in order when favourites are added, updated or deleted
 * by id.
 */
package com.jallerix.appmodsminecraft;

import static com.jallerix.appmodsminecraft.Harness.FAVS;
import static com.jallerix.appmodsminecraft.Harness.click;
import static com.jallerix.appmodsminecraft.Harness.downloads;
import static com.jallerix.appmodsminecraft.Harness.idle;
import static com.jallerix.appmodsminecraft.Harness.launch;
import static com.jallerix.appmodsminecraft.Harness.minecraftWorlds;
import static com.jallerix.appmodsminecraft.Harness.names;
import static com.jallerix.appmodsminecraft.Harness.open;
import static com.jallerix.appmodsminecraft.Harness.startedIntents;
import static com.jallerix.appmodsminecraft.Harness.text;
import static com.jallerix.appmodsminecraft.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.google.gson.Gson;
import com.jallerix.appmodsminecraft.fragment.DetailFavFragment;
import com.jallerix.appmodsminecraft.jsonInternal.FavManager;
import com.jallerix.appmodsminecraft.jsonInternal.FavMap;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    private static final String BLOCK_LAUNCHER = "net.zhuoweizhang.mcpelauncher";

    @Test
    public void installDownloadsTheJsAndTheZipUnzipsItAndOpensThemAndBlockLaunchersStorePage() throws Exception {
        MainActivity activity = launch();
        open(activity, "Sky Castle");

        click(activity, R.id.btn_install_map);
        // Three intents are awaited: a view of each downloaded file and the store page, since
        // BLOCK_LAUNCHER has no launcher activity here.
        List<Intent> intents = waitForIntents(3);

        assertEquals("// Sky Castle add-on: opens the castle doors.\n",
                new String(Files.readAllBytes(new File(downloads(), "castle.js").toPath())));
        assertEquals("Sky Castle\n",
                new String(Files.readAllBytes(new File(downloads(), "castle/castle/levelname.txt").toPath())));
        assertFalse(new File(downloads().getPath() + "castle").exists());
        Intent js = viewed(intents, "castle.js");
        // openFiles takes the type from MimeTypeMap by extension, so ".js" must give
        // text/javascript and ".zip" application/zip.
        assertEquals("text/javascript", js.getType());
        assertEquals("application/zip", viewed(intents, "castle.zip").getType());
        assertTrue(intents.stream().anyMatch(i -> ("market://details?id=" + BLOCK_LAUNCHER).equals(i.getDataString())));
    }

    @Test
    public void installLaunchesBlockLauncherWhenItIsInstalled() throws Exception {
        MainActivity activity = launch();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = BLOCK_LAUNCHER;
        launcher.activityInfo.name = BLOCK_LAUNCHER + ".MainActivity";
        // Registering a launcher activity for the package lets getLaunchIntentForPackage find it,
        // so openApps starts it instead of the market page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(BLOCK_LAUNCHER), launcher);
        // This name holds a curly apostrophe and an en dash; open finds the row by its shown text,
        // after Html.fromHtml and trim.
        open(activity, "Tom\u2019s Parkour \u2013 Red & Blue");

        click(activity, R.id.btn_install_map);
        List<Intent> intents = waitForIntents(2);

        assertTrue(intents.stream().anyMatch(i -> i.getComponent() != null
                && BLOCK_LAUNCHER.equals(i.getComponent().getPackageName())));
        assertFalse(intents.stream().anyMatch(i -> i.getDataString() != null && i.getDataString().startsWith("market:")));
    }

    @Test
    public void withoutMinecraftInstallOnlySaysSo() throws Exception {
        MainActivity activity = launch();
        // Removes the worlds folder that prepareDevice made, after launch and before the install
        // button is pressed.
        minecraftWorlds().delete();
        open(activity, "Sky Castle");

        click(activity, R.id.btn_install_map);

        assertEquals(activity.getString(R.string.minecraft_not_installed), ShadowToast.getTextOfLatestToast());
        // prepareDevice emptied the downloads folder, so a length of 0 means the install wrote
        // nothing.
        assertEquals(0, downloads().list().length);
    }

    @Test
    public void aPremiumMapWithoutTheFullVersionAsksToBuyItInBothDetailScreens() throws Exception {
        MainActivity activity = launch();
        open(activity, "Diamond Vault");
        assertInstallAsksToBuyTheFullVersion(activity);

        // The heart stores the map as a favourite, so the favourites list can open the same map in
        // DetailFavFragment for the second check.
        click(activity, R.id.iv_fav_check);
        activity.onBackPressed();
        idle();
        click(activity, R.id.btn_favs);
        open(activity, "Diamond Vault");
        assertInstallAsksToBuyTheFullVersion(activity);
    }

    private static void assertInstallAsksToBuyTheFullVersion(MainActivity activity) {
        // reset clears any earlier dialog so getLatestAlertDialog returns the one this click
        // shows.
        ShadowAlertDialog.reset();
        click(activity, R.id.btn_install_map);
        assertEquals(activity.getString(R.string.dialog_add_full_version),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, downloads().list().length);
    }

    @Test
    public void theHeartKeepsAFavouriteThatTheFavouritesListOpensAndItsHeartRemoves() throws Exception {
        MainActivity activity = launch();
        open(activity, "Sky Castle");

        click(activity, R.id.iv_fav_check);
        assertEquals(Collections.singletonList("Sky Castle"), storedNames());

        activity.onBackPressed();
        idle();
        click(activity, R.id.btn_favs);
        assertEquals(Collections.singletonList("Sky Castle"), names(activity));
        open(activity, "Sky Castle");
        // With the favourites list shown, a tap opens DetailFavFragment because MainFragment
        // chooses it from showFavs.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof DetailFavFragment);
        assertEquals("Sky Castle", text(activity, R.id.tv_name));

        click(activity, R.id.iv_fav_check);
        assertEquals(Collections.emptyList(), storedNames());
        // Going back rebuilds the favourites list, which is now empty because showList reads the
        // favourites again.
        click(activity, R.id.ibtn_back);
        assertEquals(Collections.emptyList(), names(activity));
    }

    @Test
    public void updateAndDeleteByIdKeepTheOtherFavouritesInOrder() throws Exception {
        Harness.prepareDevice();
        // Saves favourites with ids 1, 2 and 3 straight through FavManager, with null for both its
        // activity and context.
        for (int id = 1; id <= 3; id++) {
            fav(id, "Map " + id).saveAddonCreatedJSON();
        }

        // Updating id 2 must change its name in place; the delete then passes id 1 with an empty
        // name, so only the id picks the entry.
        fav(2, "Map 2 v2").updateAddonIDJSON();
        assertEquals(Arrays.asList("Map 1", "Map 2 v2", "Map 3"), storedNames());
        fav(1, "").deleteAddonIDJSON();
        assertEquals(Arrays.asList("Map 2 v2", "Map 3"), storedNames());
    }

    private static FavManager fav(int id, String name) {
        return new FavManager(null, null, id, "icon.png", name, "1.0", "", name + ".zip", "tag", "no", "", 1);
    }

    private static List<String> storedNames() throws Exception {
        List<String> names = new ArrayList<>();
        try (FileReader reader = new FileReader(FAVS)) {
            // favs.json is read as a JSON array of FavMap, in stored order.
            for (FavMap fav : new Gson().fromJson(reader, FavMap[].class)) {
                names.add(fav.getName());
            }
        }
        return names;
    }

    /** Waits for count intents that view a file or open an app. */
    private static List<Intent> waitForIntents(int count) throws Exception {
        List<Intent> intents = new ArrayList<>();
        // startedIntents drains the queue on each poll, so intents gathered earlier stay in the
        // list across polls.
        waitFor(() -> {
            for (Intent intent : startedIntents()) {
                // A chooser's target intent is taken from EXTRA_INTENT, so file views are checked
                // by their own action and type. Other intents count only when they have no
                // component or go to BLOCK_LAUNCHER, which leaves out app screens such as the
                // popup.
                if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                    intents.add(intent.getParcelableExtra(Intent.EXTRA_INTENT));
                } else if (intent.getComponent() == null || intent.getComponent().getPackageName().equals(BLOCK_LAUNCHER)) {
                    intents.add(intent);
                }
            }
            return intents.size() >= count;
        });
        return intents;
    }

    private static Intent viewed(List<Intent> intents, String fileName) {
        // Matches the file name at the end of the data path; get() fails the test when no intent
        // viewed that file.
        Intent intent = intents.stream().filter(i -> i.getData() != null && i.getData().getPath().endsWith("/" + fileName)).findFirst().get();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }
}
