/*
 * Full-screen activity that shows a web-hosted ad. onCreate inflates the layout, makes the close
 * button finish the activity, sets the fullscreen flag and then calls addJsonInterstitial. That
 * method requests a JSON config over HTTP and reads its "active" and "url" fields. The WebView
 * loads the url only when active is 1. The HTTP callback runs off the main thread, so it stores
 * both values in fields and posts the load to the WebView's UI thread.
 */
package com.jallerix.appmodsminecraft.utils.adService;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.jallerix.appmodsminecraft.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PopUpInterstitial extends Activity {
    Context context;
    ImageButton ibCerrar;
    public static final String PACKAGE_NAME = "com.jallerix.appmodsminecraft";
    WebView webView;
    private String urlInterstitial;
    /**
     * Only the value 1 makes the WebView load urlInterstitial; any other value leaves the page
     * empty.
     */
    private int activeInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_interstitial);

        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);

        ibCerrar = (ImageButton) findViewById(R.id.ibCerrar);
        ibCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        addJsonInterstitial();
    }

    /**
     * Methodo que obtiene el JSON para cargar el interstitial
     */
    private void addJsonInterstitial() {

        webView = (WebView) findViewById(R.id.webview);
        webView.clearCache(true);
        // Returning true for ACTION_MOVE consumes drag events, so the page cannot be scrolled.
        // Taps and every other action still reach the WebView.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        OkHttpClient client = new OkHttpClient();
        // The request URL is the configured base string with the package name appended directly,
        // with no separator added.
        Request request = new Request.Builder()
                .url(getString(R.string.url_ads_popup) + PACKAGE_NAME)
                .build();

        // enqueue runs the request asynchronously, so onCreate returns before any ad config
        // arrives.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json;
                try {
                    // The body can be read only once, so it is read a single time here and then
                    // parsed.
                    String responseData = response.body().string();
                    json = new JSONObject(responseData);
                    // If either key is missing, getInt or getString throws JSONException. That is
                    // caught below, and nothing is loaded.
                    activeInterstitial = json.getInt("active");
                    urlInterstitial = json.getString("url");
                    // The WebView must be used on the UI thread, while this callback runs on an
                    // OkHttp worker thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (activeInterstitial == 1) {
                                webView.loadUrl(urlInterstitial);
                            }
                        }
                    });
                } catch (JSONException jse) {

                }
            }
        });
    }
}
