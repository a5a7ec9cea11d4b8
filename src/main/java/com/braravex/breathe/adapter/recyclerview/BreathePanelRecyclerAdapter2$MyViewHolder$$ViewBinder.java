/*
 * Fills the five view fields of BreathePanelRecyclerAdapter2's row holder from its inflated item
 * layout, and clears them again. ButterKnife.bind in the holder's constructor leads to bind. There
 * each id is looked up with findRequiredView, which fails if the layout lacks that id, and the
 * view is then cast to the field's type. The quoted field names only go into error messages.
 */
package com.braravex.breathe.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braravex.breathe.R;

public class BreathePanelRecyclerAdapter2$MyViewHolder$$ViewBinder<T extends BreathePanelRecyclerAdapter2.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_breathe_panel, "field 'tvMusicDesc'");
    target.tvMusicDesc = finder.castView(view, R.id.tv_breathe_panel, "field 'tvMusicDesc'");
    view = finder.findRequiredView(source, R.id.img_breathe_panel, "field 'dwIcon'");
    target.dwIcon = finder.castView(view, R.id.img_breathe_panel, "field 'dwIcon'");
    view = finder.findRequiredView(source, R.id.tv_breathe_panel_play_anim, "field 'tvPalyAnimation'");
    target.tvPalyAnimation = finder.castView(view, R.id.tv_breathe_panel_play_anim, "field 'tvPalyAnimation'");
    view = finder.findRequiredView(source, R.id.progress_breathe_panel_download, "field 'pbDownload'");
    target.pbDownload = finder.castView(view, R.id.progress_breathe_panel_download, "field 'pbDownload'");
    view = finder.findRequiredView(source, R.id.tv_breathe_panel_download, "field 'tvDownloadIcon'");
    target.tvDownloadIcon = finder.castView(view, R.id.tv_breathe_panel_download, "field 'tvDownloadIcon'");
  }

  /**
   * Drops the holder's references to the row views by setting each bound field to null; the views
   * themselves are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.tvMusicDesc = null;
    target.dwIcon = null;
    target.tvPalyAnimation = null;
    target.pbDownload = null;
    target.tvDownloadIcon = null;
  }
}
