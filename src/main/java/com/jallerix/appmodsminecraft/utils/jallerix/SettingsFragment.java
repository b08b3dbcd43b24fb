/*
 * Settings screen fragment where the user toggles sound, shares the app, sends feedback, buys the
 * no-ads or full version, and opens the store and privacy pages. onCreateView inflates the layout,
 * binds the views through SettingsFragment$$ViewBinder and sets up the toolbar. It then creates
 * the preference, sound and animation helpers and draws the sound and purchase state from stored
 * integer flags. Click handlers write or reread those same flags and redraw through soundState and
 * compVersion, so the labels follow whatever the preferences hold.
 */
package com.jallerix.appmodsminecraft.utils.jallerix;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jallerix.appmodsminecraft.R;
import com.jallerix.appmodsminecraft.fragment.MainFragment;
import com.jallerix.appmodsminecraft.inter.InApp;
import com.jallerix.appmodsminecraft.kissrater.KissRateFeedbackActivity;
import com.jallerix.appmodsminecraft.utils.animations.AnimateTransition;
import com.jallerix.appmodsminecraft.utils.customComponents.TextViewPlus;
import com.jallerix.appmodsminecraft.utils.shadesPreferences.ShadesPreferencesControl;
import com.jallerix.appmodsminecraft.utils.sounds.SoundControl;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SettingsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingsFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys under which newInstance stores the two arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Helpers created in onCreateView from the fragment's context; they are null before that call.
     */
    AnimateTransition animateTransition;
    ShadesPreferencesControl shadesPreferencesControl;
    SoundControl soundControl;
    Toolbar toolbar;
    View rootView;

    @Bind(R.id.ll_share_state)
    LinearLayout llShare;
    @Bind(R.id.ll_delete_adds)
    LinearLayout llDeleteAds;
    @Bind(R.id.ll_feedback_state)
    LinearLayout llFeedback;
    @Bind(R.id.ll_fullversion)
    LinearLayout llFullversion;
    @Bind(R.id.ll_more_apps)
    LinearLayout llMoreApps;
    @Bind(R.id.btn_sound_state)
    Button btnSoundState;
    @Bind(R.id.tv_sound)
    TextViewPlus tvSoundState;
    @Bind(R.id.tv_version_mode)
    TextViewPlus tvVersionMode;
    @Bind(R.id.tv_version_sub)
    TextViewPlus tvVersionSub;
    @Bind(R.id.tv_version_up)
    TextViewPlus tvVersionUp;
    @Bind(R.id.btnDeletePubli)
    ImageButton btnDeleteAdds;
    @Bind(R.id.ll_privacy)
    LinearLayout ll_privacy;

    /**
     * Copied from the arguments in onCreate; they stay null when the fragment has no arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Cached copies of the stored flags, where 1 means sound on or item bought and 0 means not;
     * soundState and compVersion refresh them from preferences.
     */
    private int stateSound;
    private int stateFull;
    private int stateNoAds;

    private OnFragmentInteractionListener mListener;
    FirebaseAnalytics mFirebaseAnalytics;

    public SettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SettingsFragment.
     */
    public static SettingsFragment newInstance(String param1, String param2) {
        // The values travel in a Bundle set with setArguments rather than in constructor
        // parameters, so the framework can recreate the fragment through its no-argument
        // constructor and still find them.
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was created with the plain constructor, so both
        // params then stay null.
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

        // attachToRoot is false because the framework adds the returned view to container itself.
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        // Binding must come before soundState and compVersion, which write to the bound buttons
        // and text views.
        injectView();
        configToolbar();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        animateTransition = new AnimateTransition(getActivity(), getContext());
        shadesPreferencesControl = new ShadesPreferencesControl(getContext());
        soundControl = new SoundControl(getContext());

        //Leer preferencia del estado del sonido
        stateSound = shadesPreferencesControl.ShadesReadInt("SoundState", "State");
        //Comprobamos estado del sonido
        soundState();

        //Compprobamos el estado de la version
        compVersion();

        //Si se compra las versiones correspondientes se quita el botón delete ads
        stateNoAds = shadesPreferencesControl.ShadesReadInt("EstadoBanner", "BannerComprado");
        // Either purchase hides the delete-ads button and resets the coordinator layout to full
        // width, wrapped height and zero margins, replacing whatever margins the layout gave it.
        stateFull = shadesPreferencesControl.ShadesReadInt("EstadoFullVersion", "FullVersionComprado");
        if (stateFull == 1 || stateNoAds == 1) {
            btnDeleteAdds.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            coordinatorLayout.setLayoutParams(lp);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void configToolbar() {
        /*
        * Configuramos la toolbar de la clase
        * */
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The toolbar's back button swaps in a new MainFragment instead of popping the back stack.
        ImageButton toolbarBack = (ImageButton) toolbar.findViewById(R.id.ibtn_back);
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {

                MainFragment mainFragment = new MainFragment();

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    transaction.setCustomAnimations(android.R.anim.fade_in,
                            android.R.anim.fade_out);

                // Replacing the content of android.R.id.content and adding the change to the back
                // stack means a back press returns to this settings screen; the fades are applied
                // only on API 21 and up.
                transaction.replace(android.R.id.content, mainFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

    }

    /**
     * Pops the top entry of the host activity's support fragment back stack, reversing the last
     * transaction added with addToBackStack. Fragment has no such callback, so this runs only when
     * something calls it directly.
     */
    public void onBackPressed() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        fm.popBackStack();
    }

    private void injectView() {
        ButterKnife.bind(this, rootView);
    }

    /**
     * Callback contract through which a host activity can receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }




    @OnClick(R.id.ll_share_state)
    public void onClickShare(View v) {
        // Builds a plain-text share holding the store link that ends in this app's package name,
        // and always shows a chooser titled with shareUsing.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.shareUsing));
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.settingsShareText) + " https://play.google.com/store/apps/details?id="
                + getActivity().getPackageName());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.shareUsing)));
    }

    @OnClick(R.id.ll_feedback_state)
    public void onClickFeedback(View v) {
        Intent intent = new Intent(getActivity(), KissRateFeedbackActivity.class);
        // Request code 999 identifies this launch if a result is delivered back to the fragment.
        startActivityForResult(intent, 999);
    }

    /**
     * The host activity must implement InApp, or the cast throws ClassCastException. compVersion
     * rereads the purchase flags straight after the request, so the labels show whatever is stored
     * at that moment.
     */
    @OnClick(R.id.ll_delete_adds)
    public void onClickDeleteAdd(View view) {
        ((InApp) getActivity()).buyProduct("non_consumable", "mods.noads");
        compVersion();

    }

    /**
     * Same flow as onClickDeleteAdd, but for the full-version product.
     */
    @OnClick(R.id.ll_fullversion)
    public void onClickFullVersion(View view) {
        ((InApp) getActivity()).buyProduct("non_consumable", "mods.fullversion");
        compVersion();
    }

    @OnClick(R.id.ll_more_apps)
    public void onClickMoreApps(View view) {
        // Opens the developer's store page through an ACTION_VIEW intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en")));
    }

    /**
     * Click Sound
     *
     * @param view
     */
    @OnClick(R.id.ll_sound_state)
    public void onClickSound(View view) {
        // Flips the stored flag based on the cached stateSound: 0 writes 1, 1 writes 0, and any
        // other value writes nothing. soundState then rereads the preference into stateSound, so
        // mainSound receives the new value. For example, a cached 0 leads to writing 1, the button
        // showing btn_sound_on, and a call to mainSound(1).
        if (stateSound == 0) {
            shadesPreferencesControl.ShadesWrite("SoundState", "State", 1);
        } else if (stateSound == 1) {
            shadesPreferencesControl.ShadesWrite("SoundState", "State", 0);
        }
        soundState();
        soundControl.mainSound(stateSound);

    }

    /**
     * Obtenemos el estado del sonido
     */
    private void soundState() {
        // State 0 shows the off label in the sound_off colour with tv_sound_enable as the hint,
        // and 1 shows the on label with tv_sound_disable; any other value leaves the views as they
        // were.
        stateSound = shadesPreferencesControl.ShadesReadInt("SoundState", "State");
        if (stateSound == 0) {
            btnSoundState.setText(getContext().getResources().getString(R.string.btn_sound_off));
            btnSoundState.setTextColor(getContext().getResources().getColor(R.color.sound_off));
            tvSoundState.setText(getContext().getResources().getString(R.string.tv_sound_enable));
        } else if (stateSound == 1) {
            btnSoundState.setText(getContext().getResources().getString(R.string.btn_sound_on));
            btnSoundState.setTextColor(getContext().getResources().getColor(R.color.sound_on));
            tvSoundState.setText(getContext().getResources().getString(R.string.tv_sound_disable));
        }

    }

    /**
     * The three checks are independent, not else-chained, so later ones overwrite earlier ones.
     * For example, noads 1 with full 1 first sets the no-ads texts, then the full block replaces
     * them and hides both purchase rows. With noads 2 and full 0 no block matches and the views
     * keep their current state.
     */
    private void compVersion() {

        //Si se compra las versiones correspondientes se quita el botón delete ads
        stateNoAds = shadesPreferencesControl.ShadesReadInt("EstadoBanner", "BannerComprado");
        stateFull = shadesPreferencesControl.ShadesReadInt("EstadoFullVersion", "FullVersionComprado");
        if (stateNoAds == 0 && stateFull == 0) {
            tvVersionMode.setText(getContext().getResources().getString(R.string.settings_title_basic));
            tvVersionSub.setText(getContext().getResources().getString(R.string.settings_subtitle_basic));
            llDeleteAds.setVisibility(View.VISIBLE);
            llFullversion.setVisibility(View.VISIBLE);
        }
        if (stateNoAds == 1) {
            tvVersionMode.setText(getContext().getResources().getString(R.string.settings_title_noads));
            tvVersionSub.setText(getContext().getResources().getString(R.string.settings_subtitle_noads));
            llDeleteAds.setVisibility(View.GONE);
            llFullversion.setVisibility(View.VISIBLE);
        }
        if (stateFull == 1) {
            tvVersionMode.setText(getContext().getResources().getString(R.string.settings_title_full));
            tvVersionSub.setText(getContext().getResources().getString(R.string.settings_subtitle_full));
            llDeleteAds.setVisibility(View.GONE);
            llFullversion.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.ll_privacy)
    void onClickPrivacy() {
        // The policy address comes from the privacy_policy_url string resource.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
    }


}
