package com.braravex.breathe.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.braravex.breathe.view.font.FangZhengTextView;

/**
 * FangZhengTextView whose text colour fades to a new colour and which fades itself out and in.
 */
public class ColorAnimationTextView extends FangZhengTextView {

    /** Length of one colour change in ms. */
    private static final int COLOR_DURATION = 1000;
    /** Length of hide / showVisible in ms. */
    private static final int FADE_DURATION = 500;

    private ValueAnimator colorAnimator;

    public ColorAnimationTextView(Context context) {
        super(context);
    }

    public ColorAnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fades the text from the colour on screen to color, starting after delay ms.
     */
    public void setColor(int color, int delay) {
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), getCurrentTextColor(), color);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTextColor((int) animation.getAnimatedValue());
            }
        });
        colorAnimator.setDuration(COLOR_DURATION);
        colorAnimator.setStartDelay(delay);
        colorAnimator.start();
    }

    /**
     * Fades the text out; it keeps its place in the layout.
     */
    public void hide() {
        animate().cancel();
        animate().alpha(0f).setDuration(FADE_DURATION).start();
    }

    public void showVisible() {
        animate().cancel();
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(FADE_DURATION).start();
    }
}
