/*
 * Binds the music list and its pull-to-refresh container to the first panel's fields, and clears
 * both in unbind.
 */
package com.braravex.breathe.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braravex.breathe.R;

public class BreathePanelPagerFragment$$ViewBinder<T extends com.braravex.breathe.ui.fragment.BreathePanelPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_breathe_panel1, "field 'rvBreathePanel1'");
    target.rvBreathePanel1 = finder.castView(view, R.id.rv_breathe_panel1, "field 'rvBreathePanel1'");
    // The id ptr_recyclerView refers to the refresh container, not to the list itself.
    view = finder.findRequiredView(source, R.id.ptr_recyclerView, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.ptr_recyclerView, "field 'ptrClassicFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.rvBreathePanel1 = null;
    target.ptrClassicFrameLayout = null;
  }
}
