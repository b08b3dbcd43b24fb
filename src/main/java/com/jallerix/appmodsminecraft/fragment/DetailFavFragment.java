/*
 * Shows the detail screen for one favourite map. onCreateView inflates fragment_detail, sets up
 * the toolbar, binds views, reads purchase and ad flags from preferences, then loads a FavMap by
 * the id argument and fills the image, name and description. showMap keeps that map's zip and js
 * paths and builds the FavManager that compFav and the favourite toggle use. The install button
 * sends premium maps to the full-version purchase, and otherwise starts the js and zip downloads
 * when the game's worlds folder exists. Interstitials run after an install and when the view is
 * destroyed, unless either purchase is recorded.
 */
package com.jallerix.appmodsminecraft.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jallerix.appmodsminecraft.R;
import com.jallerix.appmodsminecraft.dialogs.HelpDialog;
import com.jallerix.appmodsminecraft.inter.InApp;
import com.jallerix.appmodsminecraft.jsonInternal.FavManager;
import com.jallerix.appmodsminecraft.jsonInternal.FavMap;
import com.jallerix.appmodsminecraft.utils.adService.AbMod;
import com.jallerix.appmodsminecraft.utils.adService.Mobusi;
import com.jallerix.appmodsminecraft.utils.customComponents.TextViewPlus;
import com.jallerix.appmodsminecraft.utils.jsManager.JsDownloader;
import com.jallerix.appmodsminecraft.utils.notifications.SnackBar;
import com.jallerix.appmodsminecraft.utils.notifications.Toast;
import com.jallerix.appmodsminecraft.utils.shadesPreferences.ShadesPreferencesControl;
import com.jallerix.appmodsminecraft.utils.zipManager.ZipDownloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DetailFavFragment extends Fragment {

    private static String TAG = DetailFragment.class.getSimpleName();
    private static final String URL_RUTA_IMAGE = "https://mods.example/MapsMC/android/images/";
    private static final String URL_RUTA_IMAGE_DEFAULT = "img_default.png";
    /**
     * Argument key read by getIdFromExtras, which falls back to FavMap.DEFAULT_ID when the key is
     * absent.
     */
    public static final String ID_MAP = "id_map";
    public static final String DIRECTORY_MAP = "MapsMinecraft";
    private static final int REQUEST_WRITE_STORAGE = 112;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.img_main)
    ImageView imgMain;
    @Bind(R.id.tv_name)
    TextViewPlus txtName;
    @Bind(R.id.txt_description)
    TextViewPlus txtDescription;
    @Bind(R.id.btn_install_map)
    ImageButton btnInstallMap;
    @Bind(R.id.btnDeletePubli)
    ImageButton btnDeletePubli;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @Bind(R.id.iv_fav_check)
    ImageView iBtnFavAdd;
    @Bind(R.id.iv_premium_check)
    ImageView iBtnPremiumAdd;

    /**
     * zip and js hold the map's file paths. isZIP and isJS become true when those paths are not
     * the empty string. isPremium is the raw premium string that clickInstallMap checks.
     */
    String zip, js, isPremium;
    boolean isJS = false, isZIP = false;

    Toolbar toolbar;
    Mobusi mobusi;
    AbMod abMod;
    FavManager favManager;
    FavMap map;
    private Map<Integer, FavMap> maps;
    private String downloadFilename;
    SnackBar snackBar;
    Toast toast;
    View rootView;
    private ProgressDialog pDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    HelpDialog helpDialog;
    ShadesPreferencesControl shadesPreferencesControl;
    private boolean isFav = false;

    private String mParam1;
    private String mParam2;

    /**
     * Stores param1 and param2 under ARG_PARAM1 and ARG_PARAM2; ID_MAP is a separate argument key,
     * and getIdFromExtras reads that one.
     */
    public static DetailFavFragment newInstance(String param1, String param2) {
        DetailFavFragment fragment = new DetailFavFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * ads picks the interstitial path (0 goes through abMod, 1 through mobusi). stateNoAds and
     * stateFull are 1 when the matching purchase is recorded, and 0 for neither.
     */
    int ads, stateNoAds, stateFull;

    public DetailFavFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_detail, container, false);

        configToolbar();
        // Binding must come before the purchase check below, which reaches btnDeletePubli and
        // coordinatorLayout through the bound fields.
        injectView();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Get estados de compras effectuadas
        shadesPreferencesControl = new ShadesPreferencesControl(getContext());
        // These flags are read once per view creation and then reused by onDestroyView and
        // clickInstallMap.
        stateNoAds = shadesPreferencesControl.ShadesReadInt("EstadoBanner", "BannerComprado");
        stateFull = shadesPreferencesControl.ShadesReadInt("EstadoFullVersion", "FullVersionComprado");
        ads = shadesPreferencesControl.ShadesReadInt("Ads", "StatusAds");

        // Quitar banner si esta comprada la version full al obtener el estado en shade preferences
        if (stateFull == 1 || stateNoAds == 1) {
            // Either purchase hides the remove-ads button and gives coordinatorLayout full width,
            // wrap-content height and zero margins.
            btnDeletePubli.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            coordinatorLayout.setLayoutParams(layoutParams);
        }

        snackBar = new SnackBar(getActivity(), getContext(), rootView);
        toast = new Toast(getActivity(), getContext());

        // get ID from fragment arguments
        int id = getIdFromExtras();

        // load map by ID
        loadMaps(id);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Asks FavManager for the maps that match the id, shuffles the keys and shows the first one.
     * With a single entry that entry is always shown, and an empty result makes keys.get(0) throw
     * IndexOutOfBoundsException.
     */
    private void loadMaps(int id) {

        FavManager favLoader = new FavManager(getActivity(), getContext());
        maps = favLoader.loadAddonIDJSON(id);
        List<Integer> keys = new ArrayList<>(maps.keySet());
        Collections.shuffle(keys);

        // This local variable shadows the map field, which this method leaves unset.
        FavMap map = maps.get(keys.get(0));

        showMap(map);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Pops the top back-stack entry to return to the previous screen; the toolbar's back button
     * calls it.
     */
    public void onBackPressed() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        fm.popBackStack();
    }

    private String loadNameMap(FavMap map) {
        // Strips tabs and turns the HTML entities for en dash, right single quote and ampersand
        // into plain characters, so "Sky &#8211; Island\t" becomes "Sky - Island".
        return map.getName().replace("\t", "").replace("&#8211;", "-")
                .replace("&#8217;", "'").replace("&#038;", "&");
    }

    private String loadDescriptionMap(FavMap map) {
        // Replaces &raquo; with » and drops tabs; other entities pass through unchanged.
        return map.getDescription()
                .replace("&raquo;", "\u00BB").replace("\t", "");
    }

    private void showMap(FavMap map) {
        // Image Map
        Picasso.with(getContext()).load(map.getIcon())
                .placeholder(getContext().getResources().getDrawable(R.drawable.placeholder_image)).into(imgMain);

        // Name Map
        String name = loadNameMap(map);
        txtName.setText(name.trim());

        // Description Map
        String description = loadDescriptionMap(map);
        txtDescription.setText(description.trim());

        // downloadFilename and zip both take the zip path; the url and name helpers below derive
        // from zip and js.
        downloadFilename = map.getZip();
        zip = map.getZip();
        js = map.getJs();
        isPremium = map.getPremium();

        // Putting "" on the left of equals avoids a NullPointerException, but a null path
        // therefore counts as present and sets the flag.
        if (!"".equals(map.getZip())) {
            isZIP = true;
        }
        if (!"".equals(map.getJs())) {
            isJS = true;
        }

        // Check fav

        favManager = new FavManager(getActivity(), getContext(),
                map.getID(),
                map.getIcon(),
                map.getName(),
                map.getVersion(),
                map.getJs(),
                map.getZip(),
                map.getTag(),
                map.getPremium(),
                map.getDescription(),
                map.getMaps());

        // compFav reads favManager, so it has to run after the FavManager above is built.
        compFav();
    }

    private void configToolbar() {

        // Runs before binding, so it finds the toolbar and its buttons through rootView directly.
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ImageButton toolbarBack = (ImageButton) toolbar.findViewById(R.id.ibtn_back);
        ImageButton toolbarHelp = (ImageButton) toolbar.findViewById(R.id.ibtn_help);

        // abMod and mobusi are created here because onDestroyView and clickInstallMap call them
        // later.
        mobusi = new Mobusi(getContext());

        // AdMob Interstitial init
        abMod = new AbMod(getContext());

        // Gives HelpDialog the activity that helpCD needs when the help button is tapped.
        helpDialog = new HelpDialog(getActivity(), getContext());

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbarHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.helpCD();
            }
        });
    }

    @Override
    public void onDestroyView() {

        // With neither purchase recorded, leaving the screen triggers ads. The abMod path calls
        // launch, load, then show, and the mobusi path only calls loadInterstitial. Any other ads
        // value does nothing.
        if (stateFull == 0 && stateNoAds == 0) { // si la version full y no add, no existe

            // get estado de crontrotador
            if (ads == 0) {
                // ads AdMob
                abMod.launchInterstitial();
                abMod.loadInterstitial();
                abMod.showAdInterstitial();

            } else if (ads == 1) {
                // ads Mobusi
                mobusi.loadInterstitial();
            }
        }

        super.onDestroyView();
    }

    private void injectView() {
        ButterKnife.bind(this, rootView);
    }

    private String urlZipMapDownload() {
        // Takes the text after the last slash, or the whole string when there is none (lastIndexOf
        // gives -1, and +1 makes it 0), and appends it to url_mods_download. For example
        // "maps/sky.zip" gives the base plus "sky.zip".
        String fileName = zip.substring(zip.lastIndexOf("/") + 1);
        return getString(R.string.url_mods_download) + fileName;
    }

    private String urlJsMapDownload() {
        String fileName = js.substring(js.lastIndexOf("/") + 1);
        return getString(R.string.url_mods_download) + fileName;
    }

    private String zipNameDownload() {
        String fileName = zip.substring(zip.lastIndexOf("/") + 1);
        // replace removes every ".zip" occurrence, not just the suffix, so "a.zip.zip" becomes
        // "a".
        return fileName.replace(".zip", "");
    }

    private String jsNameDownload() {
        String fileName = js.substring(js.lastIndexOf("/") + 1);
        return fileName.replace(".js", "");
    }

    private void compFav() {
        // loadAddonUrlJSON reports whether this map is already stored. Only a true result changes
        // the icon; false leaves the current background in place.
        isFav = favManager.loadAddonUrlJSON();
        if (isFav) {
            iBtnFavAdd.setBackground(getContext().getResources().getDrawable(R.drawable.ic_fav_add));
        }
    }

    @OnClick(R.id.btn_install_map)
    public void clickInstallMap(View view) {

        // block for full version
        boolean mapIsPremium = !(isPremium == null || "no".equals(isPremium) || "0".equals(isPremium));
        // A map is premium unless its flag is null, "no" or "0". A value such as "1" opens the
        // purchase dialog unless stateFull is 1.
        if (mapIsPremium && stateFull != 1) {
            dialogBuyFullVersion();
        } else {

            // Create folder Maps if does not exist
            String downloadFolderName = "games/com.mojang/minecraftWorlds"; // path real (Device)
            // The worlds folder on external storage is taken as proof the game is installed;
            // without it only a toast is shown.
            File dir = Environment.getExternalStorageDirectory();
            File minecraftWorlds = new File(dir, downloadFolderName);

            if (minecraftWorlds.exists()) // if existst folder minecraft in Device
            {

                // The app's own folder under /games is created if missing, and the result of
                // mkdirs is not checked.
                final String path = String.valueOf(Environment
                        .getExternalStoragePublicDirectory("/games/" + getContext().getResources().getString(R.string.app_name)));
                File file = new File(path);

                if (!file.exists()) {
                    file.mkdirs();                                                              // crear directorio
                }

                // A map can carry both files, and each one present starts its own async download.
                // The js downloader also receives isZIP.
                if (isJS) {
                    // download JS
                    JsDownloader jsDownloader = new JsDownloader(getActivity(), getContext(), pDialog, jsNameDownload(), ".js", isZIP);
                    jsDownloader.new DownloadJs().execute(urlJsMapDownload());
                }

                if (isZIP) {
                    // download ZIP
                    ZipDownloader zipDownloader = new ZipDownloader(getActivity(), getContext(), pDialog, zipNameDownload(), ".zip", ".zip");
                    zipDownloader.new DownloadAsync().execute(urlZipMapDownload());
                }

                // Same ad choice as in onDestroyView, run right after the downloads are started.
                if (stateFull == 0 && stateNoAds == 0) { // si la versionn full y no add, no existe
                    // get estado de crontrotador
                    if (ads == 0) {
                        // ads AdMob

                        abMod.launchInterstitial();
                        abMod.loadInterstitial();
                        abMod.showAdInterstitial();

                    } else if (ads == 1) {
                        // ads Mobusi
                        mobusi.loadInterstitial();
                    }
                }

            } else {
                toast.addToast(getContext().getResources().getString(R.string.minecraft_not_installed));
            }
        }
    }

    @OnClick(R.id.btn_install_addon)
    public void clickInstallAddon(View view) {
    }

    @OnClick(R.id.iv_fav_check)
    public void onClickFavAdd(View view) {

        // Re-reads the stored state first, so the toggle acts on the current record and not on the
        // value from showMap.
        compFav();
        // Not yet stored: save it and show the filled icon. Already stored: delete it and show the
        // empty icon.
        if (!isFav) { // save as favourite
            favManager.saveAddonCreatedJSON();
            iBtnFavAdd.setBackground(getContext().getResources().getDrawable(R.drawable.ic_fav_add));
        } else { // remove from favourites
            favManager.deleteAddonURLJSON();
            iBtnFavAdd.setBackground(getContext().getResources().getDrawable(R.drawable.ic_fav_noadd));
        }
    }

    @OnClick(R.id.btnDeletePubli)
    public void onClickDeleteAdd(View view) {
        dialogBuyNoAds();
    }

    private int getIdFromExtras() {
        // Throws NullPointerException when the fragment has no arguments, because getArguments()
        // is used without a check.
        return getArguments().getInt(ID_MAP, FavMap.DEFAULT_ID);
    }

    public void dialogBuyFullVersion() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Full Version");
        builder.setMessage(getContext().getResources().getString(R.string.dialog_add_full_version));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The cast assumes the host activity implements InApp. A ClassCastException or any
                // failure inside buyProduct is caught and only printed.
                try {
                    ((InApp) getActivity()).buyProduct("non_consumable", "mods.fullversion");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void dialogBuyNoAds() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("No Ads");
        builder.setMessage(getContext().getResources().getString(R.string.dialog_delete_ads));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                    // Same handling as the full-version dialog, but for the no-ads product.
                    try {
                        ((InApp) getActivity()).buyProduct("non_consumable", "mods.noads");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
