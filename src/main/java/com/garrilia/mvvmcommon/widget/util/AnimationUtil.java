/*
 * Starts an endless spin on a view.
 */
package com.garrilia.mvvmcommon.widget.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtil {
    /**
     * Turns the view around its own centre, one circle every 3 s, forever.
     */
    public static void startRotateAnimation(View view) {
        // A pivot of 0.5 of the view's own width and height is its centre; the angle runs from 0
        // to 360 degrees.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // The linear interpolator keeps the speed constant, so one turn flows into the next
        // without the default slow-down near 360.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // This replaces any animation the view was running, and the view keeps spinning until its
        // animation is cleared.
        view.startAnimation(rotateAnimation);
    }
}
