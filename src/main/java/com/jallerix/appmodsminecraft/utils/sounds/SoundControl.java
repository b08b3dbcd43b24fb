package com.jallerix.appmodsminecraft.utils.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.jallerix.appmodsminecraft.R;

/**
 * Plays and stops the app's main sound. The sound is loaded once, when the first SoundControl is
 * made, and shared, so any screen can stop the sound that another one started.
 */
public class SoundControl {
    Context context;
    static SoundPool soundPool;
    private static int soundId;
    private static int streamId;

    public SoundControl(Context context) {
        this.context = context;
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundId = soundPool.load(context.getApplicationContext(), R.raw.main_sound, 1);
        }
    }

    /**
     * 1 plays the main sound, 0 stops it.
     */
    public void mainSound(int state) {
        if (state == 1) {
            streamId = soundPool.play(soundId, 1, 1, 1, 0, 1);
        } else if (state == 0) {
            soundPool.stop(streamId);
        }
    }
}
