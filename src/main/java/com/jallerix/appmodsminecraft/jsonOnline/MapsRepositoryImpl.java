/*
 * Keeps one shared instance that holds the catalog maps in a LinkedHashMap keyed by id, so
 * getAllMaps returns them in the catalog's order. loadMaps requests the catalog URL with OkHttp
 * and parses the body with Gson as an array of MinecraftMap on OkHttp's thread. It then posts to
 * the main looper to replace the maps and run the callback. A failed request or a non-success
 * status only logs, leaves the old maps in place and does not call the callback.
 */
package com.jallerix.appmodsminecraft.jsonOnline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.jallerix.appmodsminecraft.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One repository for the whole app: it fetches the catalog JSON (an array of maps) from the maps
 * server and keeps its maps by id, in the catalog's order. The maps are only changed on the main
 * thread.
 */
public class MapsRepositoryImpl implements MapsRepository {

    private static String TAG = MapsRepositoryImpl.class.getSimpleName();
    private static MapsRepositoryImpl instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Map<Integer, MinecraftMap> maps = new LinkedHashMap<>();
    private final String urlCatalog;

    private MapsRepositoryImpl(Context context) {
        urlCatalog = context.getString(R.string.url_maps_catalog);
    }

    /**
     * synchronized so two first calls from different threads cannot make two instances. The
     * application context is used, not the caller's, so a screen passed in is not kept.
     */
    public static synchronized MapsRepositoryImpl getInstance(Context context) {
        if (instance == null) {
            instance = new MapsRepositoryImpl(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void loadMaps(final Runnable onLoaded) {
        Request request = new Request.Builder()
                .url(urlCatalog)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "Catalog not loaded", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    Log.e(TAG, "Catalog not loaded: HTTP " + response.code());
                    response.close();
                    return;
                }
                // Parsing runs off the main thread; only the finished array is handed to the main
                // looper.
                final MinecraftMap[] catalog = new Gson().fromJson(response.body().string(), MinecraftMap[].class);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared and refilled on the main thread, where MainFragment reads the
                        // maps, so a reader never sees a half-filled map.
                        maps.clear();
                        for (MinecraftMap map : catalog) {
                            // A duplicate id later in the array replaces the earlier map's value
                            // but keeps the first one's place, as LinkedHashMap.put does for a key
                            // already present.
                            maps.put(map.getID(), map);
                        }
                        onLoaded.run();
                    }
                });
            }
        });
    }

    @Override
    public List<MinecraftMap> getAllMaps() {
        // A copy, so callers can change the list without touching the stored maps.
        return new ArrayList<>(maps.values());
    }

    @Override
    public MinecraftMap getMapById(int id) {
        return maps.get(id);
    }
}
