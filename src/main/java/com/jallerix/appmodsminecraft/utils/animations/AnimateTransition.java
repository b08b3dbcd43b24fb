/*
 * Builds a Slide transition whose duration comes from an integer resource. TargetApi only silences
 * lint, so callers must already be running on Lollipop or later, where android.transition.Slide
 * exists.
 */
package com.jallerix.appmodsminecraft.utils.animations;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.transition.Slide;
import android.transition.Visibility;

import com.jallerix.appmodsminecraft.R;

public class AnimateTransition {
    Activity activity;
    Context context;


    public AnimateTransition(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Visibility buildReturnTransition() {
        Slide enterTransition = new Slide();
        enterTransition.setDuration(
                context.getResources().getInteger(R.integer.anim_duration_very_long)
        );
        return enterTransition;
    }
}
