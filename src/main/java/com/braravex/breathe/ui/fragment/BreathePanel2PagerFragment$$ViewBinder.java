/*
 * Wires the list and pull-to-refresh views of BreathePanel2PagerFragment. bind looks up each
 * required id in the given source and casts it into the target field, failing with the quoted
 * field description if it is absent. unbind nulls both fields.
 */
package com.braravex.breathe.ui.fragment;

import butterknife.ButterKnife;

import com.braravex.breathe.R;

public class BreathePanel2PagerFragment$$ViewBinder<T extends BreathePanel2PagerFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object object) {
        target.rvBreathePanel2 = finder.castView(finder.findRequiredView(object, R.id.rv_breathe_panel2, "field 'rvBreathePanel2'"), R.id.rv_breathe_panel2, "field 'rvBreathePanel2'");
        target.ptrClassicFrameLayout = finder.castView(finder.findRequiredView(object, R.id.ptr_recyclerView, "field 'ptrClassicFrameLayout'"), R.id.ptr_recyclerView, "field 'ptrClassicFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        target.rvBreathePanel2 = null;
        target.ptrClassicFrameLayout = null;
    }
}
