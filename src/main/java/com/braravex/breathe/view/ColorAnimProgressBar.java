package com.braravex.breathe.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar drawn as two rectangles (track and progress) whose colours can fade to
 * new ones; the whole bar fades out and in.
 */
public class ColorAnimProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private int bgColor = 0x33FFFFFF;
    private int progressColor = 0xFFFFFFFF;
    private ValueAnimator bgAnimator;
    private ValueAnimator progressAnimator;

    public ColorAnimProgressBar(Context context) {
        super(context);
    }

    public ColorAnimProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        if (bgAnimator != null) {
            bgAnimator.cancel();
        }
        bgColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressColor = color;
        invalidate();
    }

    /**
     * Fades the track from its colour on screen to color, starting after delay ms.
     */
    public void setBgAnimColor(int color, int delay) {
        bgAnimator = ColorFade.start(bgAnimator, bgColor, color, delay,
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        bgColor = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });
    }

    /**
     * Fades the progress from its colour on screen to color, starting after delay ms.
     */
    public void setProgressAnimColor(int color, int delay) {
        progressAnimator = ColorFade.start(progressAnimator, progressColor, color, delay,
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        progressColor = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });
    }

    public void hide() {
        ColorFade.hide(this);
    }

    public void showVisible() {
        ColorFade.show(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int left = getPaddingLeft();
        final int top = getPaddingTop();
        final int right = getWidth() - getPaddingRight();
        final int bottom = getHeight() - getPaddingBottom();
        paint.setColor(bgColor);
        canvas.drawRect(left, top, right, bottom, paint);
        if (max > 0 && progress > 0) {
            // Long arithmetic: durations in ms times a width can pass Integer.MAX_VALUE.
            final long done = Math.min((long) progress, (long) max) * (right - left) / max;
            paint.setColor(progressColor);
            canvas.drawRect(left, top, left + done, bottom, paint);
        }
    }
}
