package com.braravex.breathe.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The colour fade and the fade out / in that the ColorAnim views share.
 */
final class ColorFade {

    /** Length of one colour change in ms. */
    private static final int COLOR_DURATION = 1000;
    /** Length of hide / show in ms. */
    private static final int FADE_DURATION = 500;

    private ColorFade() {
    }

    /**
     * Cancels the running fade, then fades from one colour to another after delay ms, handing each
     * colour to the listener.
     */
    static ValueAnimator start(ValueAnimator running, int from, int to, int delay,
                               ValueAnimator.AnimatorUpdateListener listener) {
        if (running != null) {
            running.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.addUpdateListener(listener);
        animator.setDuration(COLOR_DURATION);
        animator.setStartDelay(delay);
        animator.start();
        return animator;
    }

    /** Fades the view out; it keeps its place in the layout. */
    static void hide(View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(FADE_DURATION).start();
    }

    static void show(View view) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(FADE_DURATION).start();
    }
}
