/*
 * Asks a server whether a popup ad should be shown and, if so, opens the PopUpInterstitial
 * activity. openPopupInterstitial sends an asynchronous GET to the URL in
 * R.string.url_publi_popup. The response callback parses the JSON body and starts the activity
 * from the Activity passed in.
 */
package com.jallerix.appmodsminecraft.utils.jallerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jallerix.appmodsminecraft.R;
import com.jallerix.appmodsminecraft.utils.adService.PopUpInterstitial;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PubliJalleRix {

    /**
     * Last 'active' value read from the server; it is written on OkHttp's callback thread.
     */
    private int activeInterstitial;
    Context context;

    public PubliJalleRix(Context context) {
        this.context = context;
    }

    Intent intentPopup;


    public void openPopupInterstitial (final Activity activity){
        //Hacer peticion al servidor para activar o desactivar los popups
        OkHttpClient client = new OkHttpClient();
        //Mandamos el nombre del paquete a la url
        String urlPopupAndroid = context.getString(R.string.url_publi_popup);

        Request request = new Request.Builder()
                .url(urlPopupAndroid)
                .build();

        // enqueue returns immediately; the callbacks run later on an OkHttp worker thread, not the
        // UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String responseData = response.body().string();
                    JSONObject json = new JSONObject(responseData);
                    // getInt throws JSONException when 'active' is absent or not numeric, which
                    // the catch below swallows, leaving no popup.
                    activeInterstitial = json.getInt("active");
                    Log.d("Active", Integer.toString(activeInterstitial));
                    // Only exactly 1 opens the popup; 0 or any other number does nothing.
                    if (activeInterstitial == 1){
                        Log.d("ActiveDentro", Integer.toString(activeInterstitial));
                        intentPopup = new Intent(context, PopUpInterstitial.class);
                        activity.startActivity(intentPopup);
                    }
                } catch (JSONException e) {

                }
            }
        });
    }

}
