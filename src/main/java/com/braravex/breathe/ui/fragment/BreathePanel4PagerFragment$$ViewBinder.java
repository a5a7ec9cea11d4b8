/*
 * Binds the three vertical volume sliders of the fourth panel to the fragment's fields. bind finds
 * each required view by id in the given source and casts it to the field's type; unbind clears the
 * same fields.
 */
package com.braravex.breathe.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braravex.breathe.R;

public class BreathePanel4PagerFragment$$ViewBinder<T extends com.braravex.breathe.ui.fragment.BreathePanel4PagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view with this id is in the source, and its message names the
    // field from the string given here.
    view = finder.findRequiredView(source, R.id.seek_breathe_panel_personal, "field 'seekBreathePanelPersonal'");
    target.seekBreathePanelPersonal = finder.castView(view, R.id.seek_breathe_panel_personal, "field 'seekBreathePanelPersonal'");
    view = finder.findRequiredView(source, R.id.seek_breathe_panel_atmospherel, "field 'seekBreathePanelAtmospherel'");
    target.seekBreathePanelAtmospherel = finder.castView(view, R.id.seek_breathe_panel_atmospherel, "field 'seekBreathePanelAtmospherel'");
    view = finder.findRequiredView(source, R.id.seek_breathe_panel_brainwave, "field 'seekBreathePanelBrainwave'");
    target.seekBreathePanelBrainwave = finder.castView(view, R.id.seek_breathe_panel_brainwave, "field 'seekBreathePanelBrainwave'");
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView, so the fragment stops
   * holding views that have been torn down.
   */
  @Override public void unbind(T target) {
    target.seekBreathePanelPersonal = null;
    target.seekBreathePanelAtmospherel = null;
    target.seekBreathePanelBrainwave = null;
  }
}
