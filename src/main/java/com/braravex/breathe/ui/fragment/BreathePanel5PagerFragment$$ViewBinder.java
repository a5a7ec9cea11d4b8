/*
 * Binds the three countdown switches of the fifth panel to the fragment's fields. bind finds each
 * required view by id and casts it to the field's type; unbind nulls them again.
 */
package com.braravex.breathe.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braravex.breathe.R;

public class BreathePanel5PagerFragment$$ViewBinder<T extends com.braravex.breathe.ui.fragment.BreathePanel5PagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string only labels the field in the failure message that findRequiredView gives when
    // this id is missing.
    view = finder.findRequiredView(source, R.id.sw_breathe_panel_timer5, "field 'swBreathePanelTimer5'");
    target.swBreathePanelTimer5 = finder.castView(view, R.id.sw_breathe_panel_timer5, "field 'swBreathePanelTimer5'");
    view = finder.findRequiredView(source, R.id.sw_breathe_panel_timer10, "field 'swBreathePanelTimer10'");
    target.swBreathePanelTimer10 = finder.castView(view, R.id.sw_breathe_panel_timer10, "field 'swBreathePanelTimer10'");
    view = finder.findRequiredView(source, R.id.sw_breathe_panel_timer30, "field 'swBreathePanelTimer30'");
    target.swBreathePanelTimer30 = finder.castView(view, R.id.sw_breathe_panel_timer30, "field 'swBreathePanelTimer30'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the fragment keeps no reference to
   * destroyed switches.
   */
  @Override public void unbind(T target) {
    target.swBreathePanelTimer5 = null;
    target.swBreathePanelTimer10 = null;
    target.swBreathePanelTimer30 = null;
  }
}
