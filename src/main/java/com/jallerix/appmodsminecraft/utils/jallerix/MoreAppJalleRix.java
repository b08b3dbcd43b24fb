/*
 * Screen that shows a toolbar with a custom font and a WebView that loads a remote page built from
 * the app's package name. onCreate sets the layout, then configures the toolbar and binds the
 * WebView field through ButterKnife. Only then does it load the page, because addWebView uses the
 * field that binding fills. The toolbar's up arrow closes the activity.
 */
package com.jallerix.appmodsminecraft.utils.jallerix;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.jallerix.appmodsminecraft.R;
import com.jallerix.appmodsminecraft.utils.adService.AbMod;

public class MoreAppJalleRix extends AppCompatActivity {
    public static final String PACKAGE_NAME = "com.jallerix.appmodsminecraft";
    /**
     * The package name is appended as the id query value, so the server receives
     * id=com.jallerix.appmodsminecraft.
     */
    public static final String INTERSTITIAL_URL = "https://publisher.example/mcpub/android_ban.php?id=" + PACKAGE_NAME;
    /**
     * Package-private so the ButterKnife binder can assign it; null until ButterKnife.bind runs.
     */
    @Bind(R.id.webView)
    WebView webView;
    private AdView bannerAdView;
    private AbMod banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app_kiss_app);
        configToolbar();
        injectView();
        configMetrics();
        addWebView();
    }

    private void injectView() {
        ButterKnife.bind(this);
    }

    private void configMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    private void configToolbar() {
        /*
        * Configuramos la toolbar de la clase
        * */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar on the previous line is what makes getSupportActionBar non-null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Typeface faceMinecraftory = Typeface.createFromAsset(getAssets(), "font/Minercraftory.ttf");
        toolbarTitle.setTypeface(faceMinecraftory);
        toolbarTitle.setGravity(Gravity.CENTER_VERTICAL);
    }

    /*
    * Configuración de los botones de la toolbar
    * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Home is the up arrow enabled in configToolbar; it finishes the activity and the
            // event is reported as handled, while every other item goes to the superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /*
    * Cargamos el frame de la web donde cargará el anuncio
    * */
    private void addWebView() {
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Passing true also clears the cache files on disk, so the next load is fetched again
        // rather than served from cache.
        webView.clearCache(true);

        //Evitamos los eventos touch del webView
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes only move events, so dragging cannot scroll the page, while down and up
                // events still reach the WebView and taps keep working.
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        webView.loadUrl(INTERSTITIAL_URL);
    }



}
