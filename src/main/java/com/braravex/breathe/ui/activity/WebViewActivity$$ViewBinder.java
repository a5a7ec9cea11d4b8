/*
 * Wires WebViewActivity's layout views to its fields and click methods for ButterKnife: bind looks
 * up each required view by id in source, casts three of them into the target's webView, tvTitle
 * and tvClose fields, and attaches debouncing click listeners that call onClickTitle, close, back
 * and onClickShare. unbind clears the three fields, while the listeners stay on the views.
 */
package com.braravex.breathe.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braravex.breathe.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent, so all four ids
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.web_stress_buluo, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_stress_buluo, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_title_title, "field 'tvTitle' and method 'onClickTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_title, "field 'tvTitle'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickTitle();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_close, "field 'tvClose' and method 'close'");
    target.tvClose = finder.castView(view, R.id.tv_title_close, "field 'tvClose'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close();
      }
    });
    // The back and share views only get listeners; the activity keeps no field for them, so unbind
    // has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.tv_title_back, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_webview_share, "method 'onClickShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickShare();
      }
    });
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.tvTitle = null;
    target.tvClose = null;
  }
}
