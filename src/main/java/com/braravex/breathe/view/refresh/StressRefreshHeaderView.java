/*
 * Pull-to-refresh header that turns the drag distance into an image frame. StressRefreshLayout
 * builds it, calls setUp and then registers it as a UI handler. setUp must come first: every
 * refresh callback reads mPtrTensionIndicator, and setUp creates that indicator and installs it on
 * the frame layout. Each callback reads the over-drag percent from the indicator and passes it to
 * the image view, which picks a still frame or the looping refresh animation. A reset passes 0,
 * which shows the first frame.
 */
package com.braravex.breathe.view.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.indicator.PtrTensionIndicator;

/**
 * Description:呼吸动画下拉刷新
 */
public class StressRefreshHeaderView extends LinearLayout implements PtrUIHandler {

    /**
     * Stays null when built in the layout editor, because init() is skipped there.
     */
    StressRefreshImageView imageView;

    private PtrFrameLayout mPtrFrameLayout;
    /**
     * Null until setUp runs, so any callback before then fails on this field.
     */
    private PtrTensionIndicator mPtrTensionIndicator;

    public StressRefreshHeaderView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        // The layout editor preview gets an empty header with no image view.
        if (!isInEditMode()) {
            init();
        }
    }

    public StressRefreshHeaderView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init();
        }
    }

    public StressRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init();
        }
    }

    public void setUp(PtrFrameLayout ptrFrameLayout) {
        mPtrFrameLayout = ptrFrameLayout;
        mPtrTensionIndicator = new PtrTensionIndicator();
        mPtrFrameLayout.setPtrIndicator(mPtrTensionIndicator);

    }

    private void init() {
        imageView = new StressRefreshImageView(getContext());
        addView(imageView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-applied on every layout pass so the single image child stays centred in the header.
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        System.out.println("onUIReset");
        imageView.setPercent(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // For example, an over-drag percent of 0.5 gives round(11) = 11 in the image view, which
        // shows the twelfth numbered frame.
        float percent = mPtrTensionIndicator.getOverDragPercent();
        System.out.println("onUIRefreshPrepare:" + percent);
        imageView.setPercent(percent);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        float percent = mPtrTensionIndicator.getOverDragPercent();
        System.out.println("onUIRefreshBegin:" + percent);
        // While the image view would still show a frame, 1.5 is forced because it plays the
        // refresh animation only once round(percent * 22) exceeds 22; 1.5 gives 33.
        if (Math.round(percent * 22.0F) <= 22) {
            imageView.setPercent(1.5f);
        } else {
            imageView.setPercent(percent);
        }
        // Redraws the header itself; the image view also invalidates itself inside setPercent.
        invalidate();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        float percent = mPtrTensionIndicator.getOverDragPercent();
        // Passes the current drag so the image shows the frame that matches the header's position
        // while it closes.
        imageView.setPercent(percent);
        invalidate();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                   PtrIndicator ptrIndicator) {
        // Reads the indicator stored by setUp, not the ptrIndicator parameter.
        float percent = mPtrTensionIndicator.getOverDragPercent();
        imageView.setPercent(percent);
        invalidate();
    }


}
