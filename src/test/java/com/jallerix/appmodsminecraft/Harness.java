package com.jallerix.appmodsminecraft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import billing.BillingService;
import server.StubServer;

/**
 * What the tests share: the device's folders, the stub server, the app's start, its list and
 * waiting for the work that the app does on other threads.
 */
public class Harness {
    public static final File FAVS = new File("/data/data/com.jallerix.appmodsminecraft/favs.json");

    /** As on a device with Minecraft: its worlds folder, no favourites or downloads, the stub server, unpaid. */
    public static void prepareDevice() throws Exception {
        FAVS.getParentFile().mkdirs();
        FAVS.delete();
        Files.walk(downloads().toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        minecraftWorlds().mkdirs();
        StubServer.start(StubServer.DEFAULT_ROOT);
        BillingService.answerPaid();
    }

    public static File minecraftWorlds() {
        return new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds");
    }

    /** The folder that the app downloads into. */
    public static File downloads() {
        return Environment.getExternalStoragePublicDirectory("/games/App Mods Minecraft");
    }

    /**
     * Starts the app as its launcher does and waits for the catalog's list and for the popup that
     * the stub server turns on, whose intent it takes.
     */
    public static MainActivity launch() throws Exception {
        prepareDevice();
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final List<Intent> started = new ArrayList<>();
        waitFor(() -> started.addAll(startedIntents()) | list(activity).getAdapter().getCount() > 0 && !started.isEmpty());
        return activity;
    }

    public static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.lv_maps);
    }

    /** The names that the main screen's list shows. */
    public static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(activity).getAdapter().getCount(); i++) {
            names.add((String) list(activity).getAdapter().getItem(i));
        }
        return names;
    }

    /** Taps the row of the main screen's list that shows name. */
    public static void open(Activity activity, String name) {
        shadowOf(list(activity)).performItemClick(names(activity).indexOf(name));
        idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds, for 10 seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** The intents started since the last call, in the order they were started. */
    public static List<Intent> startedIntents() {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            intents.add(0, intent);
        }
        return intents;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean isShown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }
}
