/*
 * A TextView that takes FontLoader's shared default typeface outside edit mode and can animate its
 * text as an integer count. setNumber builds a ValueAnimator whose update listener writes each
 * frame's value to the text and to nowNumber, so the next count begins where the last one stopped.
 */
package com.braravex.breathe.view.font;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FangZhengTextView extends TextView {

    public FangZhengTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            initTypeFace();
        }
    }

    public FangZhengTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initTypeFace();
        }
    }

    private void initTypeFace() {
        setTypeface(FontLoader.getFangzhengFont(getContext()));
    }

    public void setUltraLitaFont() {
        setTypeface(FontLoader.getNumberFont(getContext()));
    }

    ValueAnimator mAnimator;
    /**
     * Start point of the next count; it stays 0 until a first animation frame runs, so the first
     * count starts from 0.
     */
    private int nowNumber = 0;

    /**
     * Counts the text from the last shown value up or down to endNumber over 500 ms, e.g. 0 to 30.
     * A call made while a count is running is dropped, not queued.
     */
    public void setNumber(int endNumber) {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("number", nowNumber, endNumber));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int number = (int) animation.getAnimatedValue("number");
                FangZhengTextView.this.setText(String.valueOf(number));
                // Stored on every frame rather than at the end, so a later count starts from the
                // last value shown.
                nowNumber = number;
            }
        });
        mAnimator.setDuration(500);
        mAnimator.setTarget(this);
        mAnimator.start();
    }
}
