/*
 * Binds the five view fields of the panel row holder to views in the row's layout by id, and
 * clears them again. bind looks up each required view in the source through the finder and casts
 * it to the field's type. The description strings name the field in the error raised when a view
 * is missing. unbind nulls the same five fields, so the holder stops referring to the views.
 */
package com.braravex.breathe.adapter.recyclerview;

import butterknife.ButterKnife;

import com.braravex.breathe.R;

public class BreathePanelRecyclerAdapter$MyViewHolder$$ViewBinder<T extends BreathePanelRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T>{


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the given field description when the id is absent from the
        // row, so every row layout needs all five ids.
        target.tvMusicDesc = finder.castView(finder.findRequiredView(source, R.id.tv_breathe_panel, "field 'tvMusicDesc'"), R.id.tv_breathe_panel, "field 'tvMusicDesc'");
        target.dwIcon = finder.castView(finder.findRequiredView(source, R.id.img_breathe_panel, "field 'dwIcon'"), R.id.img_breathe_panel, "field 'dwIcon'");
        target.tvPalyAnimation = finder.castView(finder.findRequiredView(source, R.id.tv_breathe_panel_play_anim, "field 'tvPalyAnimation'"), R.id.tv_breathe_panel_play_anim, "field 'tvPalyAnimation'");
        target.pbDownload = finder.castView(finder.findRequiredView(source, R.id.progress_breathe_panel_download, "field 'pbDownload'"), R.id.progress_breathe_panel_download, "field 'pbDownload'");
        target.tvDownloadIcon = finder.castView(finder.findRequiredView(source, R.id.tv_breathe_panel_download, "field 'tvDownloadIcon'"), R.id.tv_breathe_panel_download, "field 'tvDownloadIcon'");
    }

    @Override
    public void unbind(T target) {
        target.tvMusicDesc = null;
        target.dwIcon = null;
        target.tvPalyAnimation = null;
        target.pbDownload = null;
        target.tvDownloadIcon = null;
    }
}
