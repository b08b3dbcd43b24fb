/*
 * Checks that the settings sound row toggles the state stored under SoundState/State, the button's
 * label and text colour, and plays the main sound when switched on.
 */
package com.jallerix.appmodsminecraft.utils.sounds;

import static com.jallerix.appmodsminecraft.Harness.click;
import static com.jallerix.appmodsminecraft.Harness.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.jallerix.appmodsminecraft.MainActivity;
import com.jallerix.appmodsminecraft.R;
import com.jallerix.appmodsminecraft.utils.shadesPreferences.ShadesPreferencesControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    @Test
    public void theSoundRowFlipsTheStoredStateTheButtonAndTheSound() throws Exception {
        MainActivity activity = launch();
        click(activity, R.id.btn_settings);
        Button button = (Button) activity.findViewById(R.id.btn_sound_state);
        ShadesPreferencesControl prefs = new ShadesPreferencesControl(activity);
        // Starts from sound off, so the first click turns sound on and stores 1 and the second
        // turns it off and stores 0.
        assertEquals(activity.getString(R.string.btn_sound_off), button.getText().toString());
        // Clears what the pool has recorded as played, so the later wasResourcePlayed check sees
        // only sounds played after this point.
        shadowOf(SoundControl.soundPool).clearPlayed();

        click(activity, R.id.ll_sound_state);
        assertEquals(1, prefs.ShadesReadInt("SoundState", "State"));
        assertEquals(activity.getString(R.string.btn_sound_on), button.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.sound_on), button.getCurrentTextColor());
        assertTrue(shadowOf(SoundControl.soundPool).wasResourcePlayed(R.raw.main_sound));

        click(activity, R.id.ll_sound_state);
        assertEquals(0, prefs.ShadesReadInt("SoundState", "State"));
        assertEquals(activity.getString(R.string.btn_sound_off), button.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.sound_off), button.getCurrentTextColor());
    }
}
