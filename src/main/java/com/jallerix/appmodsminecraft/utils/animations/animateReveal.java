/*
 * Runs a circular reveal on a view group that fills it with a colour resource, starting from a
 * given point and lasting a given number of milliseconds. It returns the started Animator, or null
 * below API 23.
 */
package com.jallerix.appmodsminecraft.utils.animations;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

public class animateReveal {
    public Animator animateRevealColorFromCoordinates(Context context, ViewGroup viewRoot, @ColorRes int color, int x, int y, int time) {
        Animator anim = null;
        // Context.getColor(int) needs API 23, so older devices skip the animation and get null
        // back.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The diagonal covers the whole view from any start point inside it: a 1080 by 1920
            // view gives a radius of about 2203.
            float finalRadius = (float) Math.hypot(viewRoot.getWidth(), viewRoot.getHeight());

            anim = ViewAnimationUtils.createCircularReveal(viewRoot, x, y, 0, finalRadius);
            viewRoot.setBackgroundColor(context.getColor(color));
            anim.setDuration(time);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.start();
        }
        return anim;
    }
}
