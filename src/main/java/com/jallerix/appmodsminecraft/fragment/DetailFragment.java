/*
 * Shows one map entry, looked up by an id taken from the fragment arguments, and offers to
 * download its files, toggle it as a favourite, or buy the full or ad-free version. onCreateView
 * inflates the layout, sets up the toolbar, binds the views and reads the purchase and ad flags
 * from preferences. onStart then loads the map and passes it to showMap, which fills the screen,
 * sets the JS/ZIP flags and builds the FavManager that the favourite clicks rely on. The purchase
 * flags stateFull and stateNoAds, and the ads choice, decide whether installs are allowed and
 * whether an interstitial is shown, both after an install and when the view is destroyed.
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
import android.util.Log;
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
import com.jallerix.appmodsminecraft.jsonOnline.MapsRepository;
import com.jallerix.appmodsminecraft.jsonOnline.MapsRepositoryImpl;
import com.jallerix.appmodsminecraft.jsonOnline.MinecraftMap;
import com.jallerix.appmodsminecraft.utils.adService.AbMod;
import com.jallerix.appmodsminecraft.utils.adService.Mobusi;
import com.jallerix.appmodsminecraft.utils.customComponents.TextViewPlus;
import com.jallerix.appmodsminecraft.utils.javaResources.GenerateUUID;
import com.jallerix.appmodsminecraft.utils.jsManager.JsDownloader;
import com.jallerix.appmodsminecraft.utils.notifications.SnackBar;
import com.jallerix.appmodsminecraft.utils.notifications.Toast;
import com.jallerix.appmodsminecraft.utils.shadesPreferences.ShadesPreferencesControl;
import com.jallerix.appmodsminecraft.utils.zipManager.ZipDownloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Map;

public class DetailFragment extends Fragment {
    /**
     * Argument keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static final String DIRECTORY_MAP = "MapsMinecraft";

    /**
     * Declared request code; it is not referenced in the methods below.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;

    private static final String URL_RUTA_IMAGE = "https://files.example/MapsMC/android/images/";
    private static final String URL_RUTA_IMAGE_DEFAULT = "img_default.png";
    public static final String ID_MAP = "id_map";

    /**
     * Tag for the log message written when onStart cannot find the map.
     */
    private static String TAG = DetailFragment.class.getSimpleName();

    MapsRepository repository;
    private Map<Integer, MinecraftMap> maps;

    private FirebaseAnalytics mFirebaseAnalytics;
    //My Global variable
    int stateNoAds;
    /**
     * Purchase flags loaded in onCreateView, where 1 means bought. The ad code runs only when both
     * flags are 0.
     */
    int stateFull;
    /**
     * Chooses the interstitial helper: 0 uses abMod, 1 uses mobusi, and any other value shows no
     * interstitial.
     */
    int ads;
    ShadesPreferencesControl shadesPreferencesControl;

    AbMod abMod;
    Mobusi mobusi;

    @Bind(R.id.img_main) ImageView imgMain;
    @Bind(R.id.tv_name) TextViewPlus txtName;
    @Bind(R.id.txt_description) TextViewPlus txtDescription;
    @Bind(R.id.btn_install_map) ImageButton btnInstallMap;
    @Bind(R.id.btnDeletePubli) ImageButton btnDeletePubli;
    @Bind(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;
    @Bind(R.id.iv_fav_check) ImageView iBtnFavAdd;
    @Bind(R.id.iv_premium_check) ImageView iBtnPremiumAdd;

    private ProgressDialog pDialog;
    private String mParam1;
    private String mParam2;

    /**
     * Set to true in showMap when the map has a JS or ZIP path. Nothing resets them, so for this
     * instance they only go from false to true. clickInstallMap reads them to decide which
     * downloads to start.
     */
    boolean isJS = false;
    boolean isZIP = false;

    /**
     * Refreshed from storage by compFav; onClickFavAdd uses it to decide whether to save or to
     * delete.
     */
    private boolean isFav = false;

    SnackBar snackBar;
    Toast toast;
    /**
     * Set in onStart. Every helper that reads the map's name, paths or premium value depends on it
     * being non-null.
     */
    MinecraftMap map;

    View rootView;

    Toolbar toolbar;
    HelpDialog helpDialog;

    String premium;
    FavManager favManager;

    /**
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DetailFragment.
     */
    public static DetailFragment newInstance(String param1, String param2) {
        // Stores only the two param strings. getIdFromExtras reads ID_MAP from the same arguments
        // Bundle.
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public DetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional here. A fragment created with no Bundle keeps both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_detail, container, false);
        // configToolbar looks up the toolbar inside rootView, so it has to run after inflation. It
        // also creates the ad helpers and the help dialog.
        configToolbar();
        // Binding has to come before the code below that touches btnDeletePubli and
        // coordinatorLayout, since those fields are null until ButterKnife fills them.
        injectView();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        shadesPreferencesControl = new ShadesPreferencesControl(getContext());
        configRepository();
        stateNoAds = shadesPreferencesControl.ShadesReadInt("EstadoBanner","BannerComprado");
        stateFull = shadesPreferencesControl.ShadesReadInt("EstadoFullVersion","FullVersionComprado");
        ads = shadesPreferencesControl.ShadesReadInt("Ads", "StatusAds");

        // Either purchase hides the remove-ads button and gives coordinatorLayout new
        // match-parent/wrap-content params with zero margins. For example, stateFull 0 with
        // stateNoAds 1 takes the second branch, which has the same effect.
        if(stateFull == 1){
            btnDeletePubli.setVisibility(View.GONE);

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(0, 0, 0, 0);
            coordinatorLayout.setLayoutParams(p);
        }else if(stateNoAds == 1){
            btnDeletePubli.setVisibility(View.GONE);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(0, 0, 0, 0);
            coordinatorLayout.setLayoutParams(p);
        }

        // Created last because SnackBar needs the inflated rootView.
        snackBar = new SnackBar(getActivity(), getContext(), rootView);
        toast = new Toast(getActivity(), getContext());

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Obteniendo el Id enviado desde el activity anterior
        int id = getIdFromExtras();
        // Consultando la informacion del Mapa
        map = getMapFromRepository(id);

        // When the id is unknown, or -1 because it is missing, the host activity is finished and
        // showMap is skipped. In that case favManager is never built.
        if(map == null){
            Log.e(TAG, "No existe un mapa con id=" + id);
            // Si no existe id en el repositorio, finalizar actividad
            getActivity().finish();
        }else{
            // Mostrando el mapa y al mismo tiempo obteniendo si es premium
            showMap(map);
        }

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
     * Called by the toolbar back button. It pops the fragment back stack instead of finishing the
     * activity.
     */
    public void onBackPressed() {
        FragmentManager fm =  getActivity().getSupportFragmentManager();
        fm.popBackStack();
    }

    private String loadNameMap(){
        // The order matters: "&#038;" is decoded last, so "&#038;#8211;" becomes "&#8211;" and is
        // not turned into "-". Example: "Tom&#8217;s Map &#8211; V2" gives "Tom's Map - V2".
        return map.getName().replace("\t", "").replace("&#8211;", "-").replace("&#8217;","'").replace("&#038;", "&");
    }

    private String loadDescriptionMap(){
        // Example: "More &raquo;" gives "More »".
        return map.getDescription().replace("&raquo;", "\u00BB").replace("\t", "");
    }

    private void showMap(MinecraftMap map){
        try {
            // Loads the icon into imgMain and shows the placeholder drawable until it arrives. Any
            // exception is swallowed, so the name and description below are still filled in.
            Picasso.with(this.getContext())
                    .load(map.getIcon())
                    .placeholder(getContext().getResources().getDrawable(R.drawable.placeholder_image))
                    .into(imgMain);
        }catch (Exception e){
            // imagen no cargada
        }
        // Trimming happens after the tab removal and entity decoding in the load helpers.
        txtName.setText(loadNameMap().trim());
        txtDescription.setText(loadDescriptionMap().trim());
        String isPremium = map.getPremium();

        // Only an exact empty string counts as "no ZIP". Because "".equals(null) is false, a null
        // path also sets the flag.
        if(!"".equals(map.getZip())){
            isZIP = true;
        }

        if(!"".equals(map.getJs())){
            isJS = true;
        }

        // Snapshots every map field, together with a fresh integer id from GenerateUUID, into the
        // FavManager that compFav and onClickFavAdd use for this map.
        GenerateUUID generateUUID = new GenerateUUID();
        favManager = new FavManager(
                getActivity(),
                getContext(),
                generateUUID.generateUniqueINTID(),
                map.getIcon(),
                map.getName(),
                map.getVersion(),
                map.getJs(),
                map.getZip(),
                map.getTag(),
                map.getPremium(),
                map.getDescription(),
                map.getMaps());

        // The badge stays visible for any value other than null, "no" or "0". For example "yes" or
        // "1" keeps it, and "0" hides it. clickInstallMap applies the same test to decide whether
        // the map is premium.
        if (isPremium == null || "no".equals(isPremium) || "0".equals(isPremium)) {
            iBtnPremiumAdd.setVisibility(View.GONE);
        }

        // Has to run after favManager is assigned just above, because compFav calls it.
        compFav();
    }

    private void configToolbar() {

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ImageButton toolbarBack = (ImageButton) toolbar.findViewById(R.id.ibtn_back);
        ImageButton toolbarHelp = (ImageButton) toolbar.findViewById(R.id.ibtn_help);

        // Created here so that both onDestroyView and clickInstallMap find the ad helpers already
        // built.
        mobusi = new Mobusi(getContext());
        abMod = new AbMod(getContext());

        // Dialog Help
        helpDialog = new HelpDialog(
                getActivity(),
                getContext());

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
    public void onDestroyView()
    {
        // When neither purchase is made, leaving the screen triggers an interstitial. For ads 0
        // the abMod calls run in the order launch, load, show. For ads 1 only
        // mobusi.loadInterstitial is called.
        if(stateFull == 0 && stateNoAds == 0){
            if(ads == 0){
                abMod.launchInterstitial();
                abMod.loadInterstitial();
                abMod.showAdInterstitial();
            }else if (ads == 1){
                mobusi.loadInterstitial();
            }
        }
        // The ad logic runs first, then the base class tears down the view.
        super.onDestroyView();
    }

    private void injectView() {
        ButterKnife.bind(this, rootView);
    }

    private void configRepository() {
        // MapsRepositoryImpl.getInstance supplies the repository that getMapFromRepository queries
        // by id.
        repository = MapsRepositoryImpl.getInstance(getContext());
    }

    private String urlZipMapDownload(){
        // Example: ".../zip/castle.zip" gives "castle.zip", which is appended to the base URL of
        // url_files_download. With no "/" at all, lastIndexOf returns -1, so the whole value is used.
        String fileName = map.getZip().substring(map.getZip().lastIndexOf("/") + 1);
        return getString(R.string.url_files_download) + fileName;
    }

    /**
     * Same rule as the ZIP URL: the text after the last "/" is appended to url_files_download. For
     * example ".../js/tnt.js" gives base + "tnt.js".
     */
    private String urlJsMapDownload(){
        String fileName = map.getJs().substring(map.getJs().lastIndexOf("/") + 1);
        return getString(R.string.url_files_download) + fileName;
    }

    private String zipNameDownload(){
        String fileName = map.getZip().substring(map.getZip().lastIndexOf("/") + 1);
        // Removes every ".zip" from the file name to get the download name passed to
        // ZipDownloader. For example "castle.zip" gives "castle".
        return fileName.replace(".zip", "");
    }

    private String jsNameDownload(){
        // The file name is the text after the last "/". ".js" is then removed to get the name
        // handed to JsDownloader; for example "tnt.js" gives "tnt".
        String fileName = map.getJs().substring(map.getJs().lastIndexOf("/") + 1);
        return fileName.replace(".js", "");
    }

    private void compFav() {
        // Reads the stored favourite state. Only the "added" icon is set here; when the map is not
        // a favourite the current background is left as it is.
        isFav = favManager.loadAddonUrlJSON();
        if(isFav){
            iBtnFavAdd.setBackground(getContext().getResources().getDrawable(R.drawable.ic_fav_add));
        }
    }

    @OnClick(R.id.btn_install_map)
    public void clickInstallMap(View view) {

        String isPremium = map.getPremium();

        // true unless the premium value is null, "no" or "0".
        boolean mapIsPremium = !(isPremium == null || "no".equals(isPremium) || "0".equals(isPremium));

        // A premium map needs the full version. stateNoAds alone does not unlock it, so the buy
        // dialog is shown instead.
        if (mapIsPremium && stateFull != 1) {

            dialogBuyFullVersion();

        } else {
            String downloadFolderName = "games/com.mojang/minecraftWorlds";
            File dir = Environment.getExternalStorageDirectory();
            File minecraftWorlds = new File(dir, downloadFolderName);

            // The worlds folder under external storage is used as the sign that the game is
            // installed. When it is missing, only the "not installed" toast is shown.
            if (minecraftWorlds.exists()) {
                // Creates the public /games/<app_name> directory, including any missing parents,
                // before the downloads start.
                String path = String.valueOf(Environment.getExternalStoragePublicDirectory("/games/" + getContext().getResources().getString(R.string.app_name)));
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }

                // The JS and ZIP checks are independent, so a map with both paths starts two
                // downloads. JsDownloader also receives isZIP.
                if (isJS) {
                    JsDownloader jsDownloader = new JsDownloader(getActivity(), getContext(), pDialog, jsNameDownload(), ".js", isZIP);
                    jsDownloader.new DownloadJs().execute(urlJsMapDownload());
                }

                if (isZIP) {
                    ZipDownloader zipDownloader = new ZipDownloader(getActivity(), getContext(), pDialog, zipNameDownload(), ".zip", ".zip");
                    zipDownloader.new DownloadAsync().execute(urlZipMapDownload());
                }

                // Same interstitial rule as in onDestroyView. It runs right after the downloads
                // are started, without waiting for them to finish.
                if (stateFull == 0 && stateNoAds == 0) {
                    if(ads == 0){
                        abMod.launchInterstitial();
                        abMod.loadInterstitial();
                        abMod.showAdInterstitial();
                    }else if (ads == 1){
                        mobusi.loadInterstitial();
                    }
                }

            }
            else {
                toast.addToast(getContext().getResources().getString(R.string.minecraft_not_installed));
            }
        }
    }

    @OnClick(R.id.btn_install_addon)
    public void clickInstallAddon(View view) {

    }


    @OnClick(R.id.iv_fav_check)
    public void onClickFavAdd(View view){
        // Reloads the stored state first, so the toggle below acts on what is saved and not on an
        // older value of isFav.
        compFav();

        // Not yet a favourite: save it and show the added icon. Already a favourite: delete it and
        // show the not-added icon.
        if (!isFav) {
            favManager.saveAddonCreatedJSON();
            iBtnFavAdd.setBackground(getContext().getResources().getDrawable(R.drawable.ic_fav_add));
        }
        else {
            favManager.deleteAddonURLJSON();
            iBtnFavAdd.setBackground(getContext().getResources().getDrawable(R.drawable.ic_fav_noadd));
        }
    }

    @OnClick(R.id.btnDeletePubli)
    public void onClickDeleteAdd(View view){
        // Only reachable when the remove-ads button is visible, which means neither purchase flag
        // was 1 in onCreateView.
        dialogBuyNoAds();
    }

    private int getIdFromExtras() {
        // Si no envian Id, se esta llamando mal a esta actividad
        return getArguments().getInt(DetailFragment.ID_MAP, -1);
    }

    private MinecraftMap getMapFromRepository(int id) {
        // A null result is how onStart tells that the id is unknown.
        return repository.getMapById(id);
    }

    /**
     * OK asks the host, cast to InApp, to buy the non-consumable full-version product. Any
     * exception, including a failed cast when the host does not implement InApp, is printed and
     * ignored.
     */
    public void dialogBuyFullVersion(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle("Full Version");
        builder.setMessage(getContext().getResources().getString(R.string.dialog_add_full_version));

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try{
                    ((InApp) getActivity()).buyProduct("non_consumable", "mods.fullversion");

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same flow as dialogBuyFullVersion, but for the no-ads product. It is opened from the
     * remove-ads button.
     */
    public void dialogBuyNoAds(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle("No Ads");
        builder.setMessage(getContext().getResources().getString(R.string.dialog_delete_ads));

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try{
                    ((InApp) getActivity()).buyProduct("non_consumable", "mods.noads");

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

}
