package com.braravex.breathe.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that cross-fades from one drawable resource to another.
 */
public class DrawableAnimationImageView extends ImageView {

    /** Length of the cross-fade in ms. */
    private static final int ANIM_DURATION = 1000;

    public DrawableAnimationImageView(Context context) {
        super(context);
    }

    public DrawableAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeDrawableAnim(int fromRes, int toRes) {
        final TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
                ContextCompat.getDrawable(getContext(), fromRes),
                ContextCompat.getDrawable(getContext(), toRes)});
        // Fades the first image out while the second fades in, so transparent icons do not overlap.
        transition.setCrossFadeEnabled(true);
        setImageDrawable(transition);
        transition.startTransition(ANIM_DURATION);
    }
}
