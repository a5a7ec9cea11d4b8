package com.braravex.breathe.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that cross-fades from one drawable resource to another.
 */
public class DrawableAnimationImageView extends ImageView {

    /** Length of the cross-fade in ms. */
    private static final int ANIM_DURATION = 1000;

    private ValueAnimator fadeAnimator;

    public DrawableAnimationImageView(Context context) {
        super(context);
    }

    public DrawableAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeDrawableAnim(int fromRes, int toRes) {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        // Mutated so the alphas below do not reach other views showing the same resource.
        final Drawable from = ContextCompat.getDrawable(getContext(), fromRes).mutate();
        final Drawable to = ContextCompat.getDrawable(getContext(), toRes).mutate();
        to.setAlpha(0);
        setImageDrawable(new LayerDrawable(new Drawable[]{from, to}));
        // Driven by the animation clock rather than by draws, so the fade ends on time even when
        // no frame is drawn meanwhile. The first image fades out while the second fades in, so
        // transparent icons do not overlap.
        fadeAnimator = ValueAnimator.ofInt(0, 255);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int alpha = (int) animation.getAnimatedValue();
                from.setAlpha(255 - alpha);
                to.setAlpha(alpha);
                invalidate();
            }
        });
        fadeAnimator.setDuration(ANIM_DURATION);
        fadeAnimator.start();
    }
}
