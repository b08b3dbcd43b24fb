package com.jallerix.appmodsminecraft.utils.shadesPreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ints kept in the SharedPreferences file that each call names.
 */
public class ShadesPreferencesControl {
    Context context;

    public ShadesPreferencesControl(Context context) {
        this.context = context;
    }

    /**
     * Returns 0 when the value was never stored.
     */
    public int ShadesReadInt(String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public void ShadesWrite(String name, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
