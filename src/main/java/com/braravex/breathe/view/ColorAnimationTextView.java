package com.braravex.breathe.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.braravex.breathe.view.font.FangZhengTextView;

/**
 * FangZhengTextView whose text colour fades to a new colour and which fades itself out and in.
 */
public class ColorAnimationTextView extends FangZhengTextView {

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
        colorAnimator = ColorFade.start(colorAnimator, getCurrentTextColor(), color, delay,
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setTextColor((int) animation.getAnimatedValue());
                    }
                });
    }

    /**
     * Fades the text out; it keeps its place in the layout.
     */
    public void hide() {
        ColorFade.hide(this);
    }

    public void showVisible() {
        ColorFade.show(this);
    }
}
