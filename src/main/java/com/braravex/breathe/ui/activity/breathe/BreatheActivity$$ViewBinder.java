/*
 * Binds the breathe screen's views and click handlers onto a BreatheActivity. bind looks up each
 * required view by id in the source, casts it to the field's declared type and stores it on the
 * target. It then attaches debounced click listeners that call the activity's back and evaluate
 * methods. unbind later clears the view fields so the activity stops holding them. The fields set
 * here must match the activity's @Bind fields one for one.
 */
package com.braravex.breathe.ui.activity.breathe;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braravex.breathe.R;
import com.braravex.breathe.view.BreatheViewPager;
import com.braravex.breathe.view.ColorAnimCirclePageIndicator;
import com.braravex.breathe.view.ColorAnimProgressBar;
import com.braravex.breathe.view.ColorAnimRelativeLayout;
import com.braravex.breathe.view.ColorAnimationTextView;
import com.viewpagerindicator.IconPageIndicator;

public class BreatheActivity$$ViewBinder<T extends com.braravex.breathe.ui.activity.breathe.BreatheActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each findRequiredView call throws if the id is
    // missing from the source, and the description string names the field or method in that error.
    // A layout that lacks any of these ids therefore fails at bind time, before any field is used.
    View view;
    view = finder.findRequiredView(source, R.id.indicator_breathe_panel, "field 'indicatorBreathePanel'");
    target.indicatorBreathePanel = (IconPageIndicator) finder.castView(view, R.id.indicator_breathe_panel, "field 'indicatorBreathePanel'");
    view = finder.findRequiredView(source, R.id.indicator_breathe_cycle, "field 'indicatorBreatheCycle'");
    target.indicatorBreatheCycle = (ColorAnimCirclePageIndicator) finder.castView(view, R.id.indicator_breathe_cycle, "field 'indicatorBreatheCycle'");
    view = finder.findRequiredView(source, R.id.img_breathe_panel_button_icon, "field 'imgBreathePanelButtonIcon'");
    target.imgBreathePanelButtonIcon = (ImageView) finder.castView(view, R.id.img_breathe_panel_button_icon, "field 'imgBreathePanelButtonIcon'");
    view = finder.findRequiredView(source, R.id.vp_breathe, "field 'pagerBreathe'");
    target.pagerBreathe = (BreatheViewPager) finder.castView(view, R.id.vp_breathe, "field 'pagerBreathe'");
    view = finder.findRequiredView(source, R.id.layout_breath, "field 'relativeLayout'");
    target.relativeLayout = (ColorAnimRelativeLayout) finder.castView(view, R.id.layout_breath, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.tv_timer_breathe, "field 'tvTimerBreathe'");
    target.tvTimerBreathe = (ColorAnimationTextView) finder.castView(view, R.id.tv_timer_breathe, "field 'tvTimerBreathe'");
    view = finder.findRequiredView(source, R.id.progress_breathe, "field 'progressBreathe'");
    target.progressBreathe = (ColorAnimProgressBar) finder.castView(view, R.id.progress_breathe, "field 'progressBreathe'");
    view = finder.findRequiredView(source, R.id.layout_panel, "field 'layoutPanel'");
    target.layoutPanel = (LinearLayout) finder.castView(view, R.id.layout_panel, "field 'layoutPanel'");
    view = finder.findRequiredView(source, R.id.dragView, "field 'layoutDrag'");
    target.layoutDrag = (LinearLayout) finder.castView(view, R.id.dragView, "field 'layoutDrag'");
    view = finder.findRequiredView(source, R.id.tv_test, "field 'tvTest'");
    target.tvTest = (TextView) finder.castView(view, R.id.tv_test, "field 'tvTest'");
    view = finder.findRequiredView(source, R.id.pager_breathe_bottom, "field 'pagerBottom'");
    target.pagerBottom = (ViewPager) finder.castView(view, R.id.pager_breathe_bottom, "field 'pagerBottom'");
    // Click targets are looked up but not stored, so unbind has nothing to clear for them. The
    // debouncing listener drops clicks that arrive in quick succession before it calls the
    // activity.
    view = finder.findRequiredView(source, R.id.tv_title_back, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_breathe_news, "method 'openEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openEvaluate();
      }
    });
  }

  /**
   * Only the eleven view fields bound above are set to null; the two click listeners stay attached
   * to their views.
   */
  @Override
  public void unbind(T target) {
    target.indicatorBreathePanel = null;
    target.indicatorBreatheCycle = null;
    target.imgBreathePanelButtonIcon = null;
    target.pagerBreathe = null;
    target.relativeLayout = null;
    target.tvTimerBreathe = null;
    target.progressBreathe = null;
    target.layoutPanel = null;
    target.layoutDrag = null;
    target.tvTest = null;
    target.pagerBottom = null;
  }
}
