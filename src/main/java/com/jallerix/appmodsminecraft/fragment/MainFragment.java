/*
 * Shows one list that holds either the catalog maps from the shared MapsRepositoryImpl or the
 * favourites that FavManager reads, and opens a detail screen for the tapped row. showList
 * rebuilds the adapter and the ids list together, so row i of the list matches ids.get(i), which a
 * tap passes as the DetailFragment.ID_MAP argument. The showFavs flag chooses both the data and
 * which detail fragment opens. The catalog is shown at once from what the repository holds, and
 * again when loadMaps finishes unless the favourites are shown then.
 */
package com.jallerix.appmodsminecraft.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jallerix.appmodsminecraft.R;
import com.jallerix.appmodsminecraft.jsonInternal.FavManager;
import com.jallerix.appmodsminecraft.jsonInternal.FavMap;
import com.jallerix.appmodsminecraft.jsonOnline.MapsRepository;
import com.jallerix.appmodsminecraft.jsonOnline.MapsRepositoryImpl;
import com.jallerix.appmodsminecraft.jsonOnline.MinecraftMap;
import com.jallerix.appmodsminecraft.utils.jallerix.MoreAppJalleRix;
import com.jallerix.appmodsminecraft.utils.jallerix.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the maps of the catalog, or the favourites, in a list. Tapping one opens its detail
 * screen; the toolbar opens Settings and More apps and switches between the two lists.
 */
public class MainFragment extends Fragment {

    View rootView;
    ListView lvMaps;
    MapsRepository repository;

    private ArrayAdapter<String> adapter;
    /** The id of each row of the list, in its order. */
    private final List<Integer> ids = new ArrayList<>();
    /**
     * Kept by the fragment instance and not reset in onCreateView, so coming back from a detail
     * screen through the back stack rebuilds the same list that was shown.
     */
    private boolean showFavs = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        repository = MapsRepositoryImpl.getInstance(getContext());

        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        lvMaps = (ListView) rootView.findViewById(R.id.lv_maps);
        lvMaps.setAdapter(adapter);
        lvMaps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chosen at tap time from showFavs; the id goes under DetailFragment.ID_MAP
                // whichever fragment is made.
                Fragment detail = showFavs ? new DetailFavFragment() : new DetailFragment();
                Bundle args = new Bundle();
                // ids holds each row's id at the row's index, e.g. a tap on the third row passes
                // ids.get(2).
                args.putInt(DetailFragment.ID_MAP, ids.get(position));
                detail.setArguments(args);
                openFragment(detail);
            }
        });

        rootView.findViewById(R.id.btn_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(new SettingsFragment());
            }
        });
        rootView.findViewById(R.id.btn_favs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFavs = !showFavs;
                showList();
            }
        });
        rootView.findViewById(R.id.btn_more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MoreAppJalleRix.class));
            }
        });

        // Fills the list at once from the maps the repository already holds. That is empty on the
        // first launch until loadMaps finishes; a later creation shows the kept catalog straight
        // away because the repository is shared.
        showList();
        repository.loadMaps(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread after the maps are replaced. While the favourites are
                // shown they are left alone, and the new catalog appears the next time showList
                // runs for the catalog.
                if (!showFavs) {
                    showList();
                }
            }
        });
        return rootView;
    }

    /**
     * Clears and refills the adapter and ids in one pass and in the same order, so they always
     * match in length. Names go through Html.fromHtml and trim, so an entity or tag in a name
     * shows as plain text.
     */
    private void showList() {
        adapter.clear();
        ids.clear();
        if (showFavs) {
            // The favourites are read afresh on each call, so a heart removed on a detail screen
            // is gone when this list is shown again.
            for (FavMap fav : new FavManager(getActivity(), getContext()).loadAddonCreatedJSON().values()) {
                ids.add(fav.getID());
                adapter.add(Html.fromHtml(fav.getName()).toString().trim());
            }
        } else {
            for (MinecraftMap map : repository.getAllMaps()) {
                ids.add(map.getID());
                adapter.add(Html.fromHtml(map.getName()).toString().trim());
            }
        }
    }

    private void openFragment(Fragment fragment) {
        // Each screen replaces the one in android.R.id.content and is put on the back stack, so
        // back returns to this fragment, which rebuilds its view.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
