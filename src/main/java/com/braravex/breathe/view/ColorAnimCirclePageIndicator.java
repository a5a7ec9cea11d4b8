/*
 * Draws a row of dots, one per page of an attached ViewPager, and slides a filled dot between them
 * as the pager scrolls. setViewPager registers this view as the pager's page-change listener.
 * onPageScrolled and onPageSelected then update currentPage and pageOffset, and
 * onPageScrollStateChanged records the state that onPageSelected checks. Every change invalidates
 * the view so that onDraw repaints it. Setters that change the measured size also request layout.
 * With no pager or adapter the count is 0 and nothing is drawn.
 */
package com.braravex.breathe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dot indicator for a ViewPager: one dot per page in the page colour, the filled dot follows the
 * scroll. Dot centres are 3 radii plus the extra spacing (in px) apart.
 */
public class ColorAnimCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * pagePaint fills every page dot, fillPaint draws the moving current dot, and strokePaint
     * outlines the page dots when its width is above 0.
     */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager viewPager;
    private float radius;
    private float extraSpacing;
    private int currentPage;
    /**
     * pageOffset is the fraction 0..1 of the way from currentPage to the next page, and it
     * positions the filled dot.
     */
    private float pageOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public ColorAnimCirclePageIndicator(Context context) {
        super(context);
        init();
    }

    public ColorAnimCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The default radius is 3 dp converted to pixels, for example 6 px at density 2.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x33FFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager pager) {
        // The old pager is unhooked so that it no longer moves the dot. pager must not be null,
        // because it is dereferenced next.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        pageOffset = 0;
        // The page count may differ on the new pager, and that changes the measured width.
        requestLayout();
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        // The outline shares the fill colour, so setFillColor repaints both.
        strokePaint.setColor(color);
        invalidate();
    }

    /**
     * Outline width of the dots (drawn in the fill colour); 0 draws no outline.
     */
    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setExtraSpacing(float spacing) {
        this.extraSpacing = spacing;
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (viewPager == null) {
            return 0;
        }
        final PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private float getDistance() {
        // For example, radius 6 with no extra spacing puts dot centres 18 px apart, which leaves a
        // 6 px gap between the dots.
        return radius * 3 + extraSpacing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int count = getCount();
        if (count == 0) {
            return;
        }
        // The adapter can shrink after currentPage was set; clamping keeps the filled dot on the
        // row.
        if (currentPage >= count) {
            currentPage = count - 1;
        }
        final float distance = getDistance();
        final float rowWidth = (count - 1) * distance + radius * 2;
        final int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // For example, 4 pages with radius 6 and distance 18 give rowWidth 66. In a 100 px content
        // width, the first centre is at (100 - 66) / 2 + 6 = 23, and the others follow at 41, 59
        // and 77.
        final float left = getPaddingLeft() + (contentWidth - rowWidth) / 2f + radius;
        // The row is centred vertically in the space left by the padding.
        final float cy = getPaddingTop() + radius + (getHeight() - getPaddingTop() - getPaddingBottom() - radius * 2) / 2f;
        final boolean stroke = strokePaint.getStrokeWidth() > 0;
        // The stroke is centred on the circle's edge, so insetting by half its width keeps the
        // outer edge at radius. For example, width 2 with radius 6 gives 5.
        final float pageRadius = stroke ? radius - strokePaint.getStrokeWidth() / 2f : radius;

        for (int i = 0; i < count; i++) {
            final float cx = left + i * distance;
            canvas.drawCircle(cx, cy, pageRadius, pagePaint);
            if (stroke) {
                canvas.drawCircle(cx, cy, pageRadius, strokePaint);
            }
        }
        // The filled dot is drawn last, over the page dots. Page 1 with offset 0.5 puts it at 23 +
        // 1.5 * 18 = 50, halfway between the second and third dots.
        canvas.drawCircle(left + (currentPage + pageOffset) * distance, cy, radius, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getCount();
        // The +1 makes up for the fraction lost in the int cast, so the outer dots are not
        // clipped. For example, 4 dots of radius 6 with no padding measure 67 px wide.
        final int width = (int) (getPaddingLeft() + getPaddingRight()
                + (count > 0 ? (count - 1) * getDistance() + radius * 2 : 0) + 1);
        final int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
        // resolveSize keeps an exact parent size, caps at an at-most limit, and otherwise uses the
        // computed size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left of the visible pair, and positionOffset moves the dot
        // toward the next page.
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While a drag or settle runs, onPageScrolled moves the dot instead.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            pageOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // This state gates onPageSelected, so a selection made during a drag or settle does not
        // snap the dot ahead of the scroll.
        scrollState = state;
    }
}
