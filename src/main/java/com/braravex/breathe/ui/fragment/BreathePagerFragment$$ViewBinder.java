/*
 * Wires the two views of BreathePagerFragment. bind finds each required view by id in the source
 * and casts it into the target's field; it fails with the given field description if the view is
 * missing. unbind clears both fields.
 */
package com.braravex.breathe.ui.fragment;

import butterknife.ButterKnife;

import com.braravex.breathe.R;

public class BreathePagerFragment$$ViewBinder<T extends BreathePagerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_breath_title, "field 'tvTitle'"), R.id.tv_breath_title, "field 'tvTitle'");
        target.imgIcon = finder.castView(finder.findRequiredView(source, R.id.img_breath_icon, "field 'imgIcon'"), R.id.img_breath_icon, "field 'imgIcon'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.imgIcon = null;
    }
}
