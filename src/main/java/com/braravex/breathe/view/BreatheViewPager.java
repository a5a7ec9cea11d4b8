package com.braravex.breathe.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * ViewPager that also reports a tap (down and up without a drag beyond the touch slop); a swipe
 * is not reported. Taps are seen in dispatchTouchEvent, so a page that consumes the touch or an
 * OnTouchListener set on the pager does not hide them.
 */
public class BreatheViewPager extends ViewPager {

    public interface OnViewPagerClickListener {
        void onViewPagerClick(ViewPager pager);
    }

    private OnViewPagerClickListener onViewPagerClickListener;
    private int touchSlop;
    private float downX;
    private float downY;
    private boolean isTap;

    public BreatheViewPager(Context context) {
        super(context);
        init(context);
    }

    public BreatheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnViewPagerClickListener(OnViewPagerClickListener listener) {
        this.onViewPagerClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isTap = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    isTap = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                // A second finger or a cancelled gesture is no tap.
                isTap = false;
                break;
            default:
                break;
        }
        final boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && isTap) {
            isTap = false;
            if (onViewPagerClickListener != null) {
                onViewPagerClickListener.onViewPagerClick(this);
            }
        }
        return handled;
    }
}
