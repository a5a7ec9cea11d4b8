package com.braravex.breathe.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose background colour fades from the current colour to a new one.
 */
public class ColorAnimRelativeLayout extends RelativeLayout {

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
        colorAnimator = ColorFade.start(colorAnimator, currentColor, color, delay,
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        currentColor = (int) animation.getAnimatedValue();
                        setBackgroundColor(currentColor);
                    }
                });
    }
}
