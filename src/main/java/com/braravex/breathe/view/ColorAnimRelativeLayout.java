package com.braravex.breathe.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose background colour fades from the current colour to a new one.
 */
public class ColorAnimRelativeLayout extends RelativeLayout {

    /** Length of one colour change in ms. */
    private static final int ANIM_DURATION = 1000;

    private int currentColor;
    private ValueAnimator colorAnimator;

    public ColorAnimRelativeLayout(Context context) {
        super(context);
    }

    public ColorAnimRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the background at once; later animations start from this colour.
     */
    public void setInitializeColor(int color) {
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        currentColor = color;
        setBackgroundColor(color);
    }

    /**
     * Fades the background from the colour on screen to color, starting after delay ms.
     */
    public void setColorAnim(int color, int delay) {
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), currentColor, color);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentColor = (int) animation.getAnimatedValue();
                setBackgroundColor(currentColor);
            }
        });
        colorAnimator.setDuration(ANIM_DURATION);
        colorAnimator.setStartDelay(delay);
        colorAnimator.start();
    }
}
