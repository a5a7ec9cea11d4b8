/*
 * Shows breathing music items from Realm as rows with text, an icon, a playing mark and a download
 * state, and drives downloading and playback from row clicks. Playback goes through RxBus:
 * playItem posts the chosen music, and updatePlayState reposts the app-wide BreatheType with its
 * playing flag changed. The adapter also takes BreatheType events from the bus, stores them in
 * BaseApplication and redraws. The current row comes from the static playingFilePath of
 * BreathePanelPagerFragment, and its play state from BreathePlayService.instance. Downloads go
 * through HttpUtils and report progress by file name; when one completes, existence is checked
 * again and every row redraws.
 */
package com.braravex.breathe.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.braravex.breathe.R;
import com.braravex.breathe.base.BaseApplication;
import com.braravex.breathe.base.RxBus;
import com.braravex.breathe.model.busModel.BreatheType;
import com.braravex.breathe.model.busModel.DownLoadModel;
import com.braravex.breathe.model.txtConverter.BreatheMusic;
import com.braravex.breathe.service.BreathePlayService;
import com.braravex.breathe.ui.fragment.BreathePanelPagerFragment;
import com.braravex.breathe.utils.CommonUtils;
import com.braravex.breathe.utils.HttpUtils;
import com.braravex.breathe.utils.ImageLoader;
import com.braravex.breathe.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscriber;
import rx.Subscription;

public class BreathePanelRecyclerAdapter extends RecyclerView.Adapter<BreathePanelRecyclerAdapter.MyViewHolder> {

    private Context context;
    /**
     * The field is static, so all instances share one list, and the constructor or setMusics of
     * any instance replaces it for every adapter.
     */
    private static RealmResults<BreatheMusic> musics;
    boolean anyExist;
    /**
     * One map is reused for every analytics event and cleared at the start of each click.
     */
    private Map<String, String> eventParams;
    /**
     * Kept so that onDetachedFromRecyclerView can end the bus subscription.
     */
    private Subscription busSubscription;

    public BreathePanelRecyclerAdapter(Context context, RealmResults<BreatheMusic> musics, String tag) {
        // musics has to be assigned before checkExistence, which iterates it.
        this.musics = musics;
        this.context = context;
        subscribeBusType();
        // anyExist is computed here and again when a download completes, and set when the first
        // item's auto-download starts. onBindViewHolder reads it to decide on that download.
        checkExistence();
        eventParams = new HashMap<>();
    }

    /**
     * Replaces the list that the rows are bound from, e.g. with another type's rows.
     */
    public void setMusics(RealmResults<BreatheMusic> musics) {
        // Neither anyExist nor the view is updated here; the rows change only at the next
        // notifyDataSetChanged or bind.
        this.musics = musics;
    }

    /**
     * Sets anyExist to true as soon as one item's file exists; an empty list leaves it false.
     */
    private void checkExistence() {
        anyExist = false;
        for (BreatheMusic music : musics) {
            if (music.isExist()) {
                anyExist = true;
                break;
            }
        }
    }

    /**
     * The fields are filled by the generated ViewBinder when ButterKnife.bind runs in the
     * constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_breathe_panel)
        TextView tvMusicDesc;
        @Bind(R.id.img_breathe_panel)
        ImageView dwIcon;
        @Bind(R.id.tv_breathe_panel_play_anim)
        TextView tvPalyAnimation;
        @Bind(R.id.progress_breathe_panel_download)
        ProgressBar pbDownload;
        @Bind(R.id.tv_breathe_panel_download)
        TextView tvDownloadIcon;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_breathe_panel, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvMusicDesc.setText(musics.get(position).getMusicdesc());
        ImageLoader.loadImageByFresco(context, musics.get(position).getResurl(), holder.dwIcon, null);
        final String realPath = musics.get(position).getRealPath();
        // Only the row whose path matches the fragment's playing path shows the mark. It is
        // animated while the service exists and plays, and shows a still image otherwise.
        if (BreathePanelPagerFragment.playingFilePath.equals(realPath)) {
            holder.tvPalyAnimation.setVisibility(View.VISIBLE);
            if (BreathePlayService.instance != null && BreathePlayService.instance.isPlay()) {
                holder.tvPalyAnimation.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.anim_breathe_panel_play));
                // The animation is started through the background it was just set as, so it has to
                // be an AnimationDrawable.
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.tvPalyAnimation.getBackground();
                animationDrawable.start();
            } else {
                holder.tvPalyAnimation.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.breathstudy_img_playing1));
            }
        }else{
            holder.tvPalyAnimation.setVisibility(View.GONE);
        }

        // The bar is hidden on every bind so that a recycled holder does not keep another row's
        // bar; only a click shows it again.
        holder.pbDownload.setVisibility(View.GONE);
        // Items whose file is missing are drawn at half alpha with the download icon shown.
        if (musics.get(position).isExist()) {
            CommonUtils.setViewAlpha(1, holder.tvMusicDesc, holder.dwIcon,holder.tvPalyAnimation);
            holder.tvDownloadIcon.setVisibility(View.GONE);
        } else {
            CommonUtils.setViewAlpha(0.5f, holder.tvMusicDesc, holder.dwIcon,holder.tvPalyAnimation);
            holder.tvDownloadIcon.setVisibility(View.VISIBLE);
        }

        // The listener captures this bind's position and holder, so a click acts on the row as it
        // was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventParams.clear();
                eventParams.put("onClickItem", musics.get(position).getMusicdesc());

                // A missing file is downloaded without playing it afterward; the early return logs
                // the event once.
                if (!musics.get(position).isExist()) {
                    eventParams.put("doWay", "download");
                    MobclickAgent.onEvent(context, "BreathePanel1Onclick", eventParams);
                    holder.pbDownload.setVisibility(View.VISIBLE);
                    downloadMusic(position, holder, false);
                    return;
                } else {
                    // A click on the current item toggles play and pause. If the service is not
                    // running, it is only started.
                    if (BreathePanelPagerFragment.playingFilePath.equals(realPath)) {
                        if (BreathePlayService.instance == null) {
                            eventParams.put("doWay", "ServiceNull,OpenService");
                            MobclickAgent.onEvent(context, "BreathePanel1Onclick", eventParams);
                            context.startService(new Intent(context, BreathePlayService.class));
                            return;
                        }
                        //播放 停止 逻辑
                        if (BreathePlayService.instance.isPlay()) {
                            eventParams.put("doWay", "Pause");
                            updatePlayState(false);
                        } else {
                            eventParams.put("doWay", "Play");
                            updatePlayState(true);
                        }
                    } else {
                        // Any other existing item becomes the one played.
                        eventParams.put("doWay", "PlayNewItem");
                        playItem(position);
                    }
                }

                // This one event covers the pause, play and new-item paths; the download and
                // service-start paths logged theirs and returned.
                MobclickAgent.onEvent(context, "BreathePanel1Onclick", eventParams);


            }
        });

        // With no file present, the first row downloads and then plays. anyExist is set as the
        // download starts, so a bind of position 0 while it runs starts no second one.
        if (!anyExist && position == 0) {
            anyExist = true;
            downloadMusic(position, holder, true);
        }
    }


    /**
     * 下载数据
     */

    private void downloadMusic(final int position, final MyViewHolder holder, final boolean playAfter) {
        // Offline, the bar is hidden again and a toast is shown, and no download starts.
        if (!NetworkUtils.isConnected(context)) {
            holder.pbDownload.setVisibility(View.GONE);
            CommonUtils.showToast(context, "网络不可用,请检查网络状态");
        } else {
            // The same path is the download target and the key matched against the file name in
            // each progress event.
            final String realPath = musics.get(position).getRealPath();
            HttpUtils.downloadFile(realPath, musics.get(position).getMusicurl(), new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    holder.pbDownload.setVisibility(View.GONE);
                    // The item plays only for the auto-download of the first row. The existence
                    // check and the full redraw then show the finished row at full alpha.
                    if (playAfter) playItem(position);
                    checkExistence();
                    notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    // The holder may show another row by now; this row's bar was then hidden by
                    // its bind.
                    if (holder.getAdapterPosition() == position) holder.pbDownload.setVisibility(View.GONE);
                    CommonUtils.showToast(context, "下载失败");
                }

                @Override
                public void onNext(String s) {

                }
            }, new Action1<DownLoadModel>() {
                @Override
                public void call(DownLoadModel downLoadModel) {
                    // Progress events are matched by file name and drawn only while the holder
                    // still shows this item, so only this item's download moves its bar. Percent
                    // is treated as 0 to 100.
                    if (holder.getAdapterPosition() == position && realPath.equals(downLoadModel.getFileName())) {
                        holder.pbDownload.setMax(100);
                        holder.pbDownload.setProgress(downLoadModel.getPercent());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return musics.size();
    }

    /**
     * Events are delayed 400 ms and delivered on the main thread. The latest type is stored
     * app-wide and the list redraws. The subscription ends when the list drops this adapter.
     */
    private void subscribeBusType() {
        busSubscription = RxBus.getDefault().toObserverable(BreatheType.class)
                .delay(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BreatheType>() {
                    @Override
                    public void call(BreatheType busBreatheType) {
                        BaseApplication.getInstance().busBreatheType = busBreatheType;
                        notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        busSubscription.unsubscribe();
    }

    /**
     * The music is posted before the state, so the item to play is sent ahead of the playing flag.
     */
    private void playItem(int position) {
        RxBus.getDefault().post(musics.get(position));
        updatePlayState(true);
    }

    private void updatePlayState(boolean isPlay) {
        // Until a BreatheType has been stored, nothing is posted and a play or pause click changes
        // nothing. Otherwise the stored object is changed in place and posted again.
        if (BaseApplication.getInstance().busBreatheType != null) {
            BaseApplication.getInstance().busBreatheType.setPlaying(isPlay);
            BaseApplication.getInstance().busBreatheType.setPagerChange(false);
            RxBus.getDefault().post(BaseApplication.getInstance().busBreatheType);
        }
    }
}
