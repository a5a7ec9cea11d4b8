/*
 * Shows breathing-music entries as list rows, each with a title, an icon, a play-animation view
 * and a download state, and turns row taps into downloads, playback commands or play events.
 * onBindViewHolder draws each row from the RealmResults and two adapter-wide fields, playing and
 * selectedPosition. The click handler changes those fields, calls isPlay3, play3 or pause3 on
 * BreathePlayService.instance or posts the entry on RxBus, and then schedules a full refresh. Taps
 * are logged under BreathePanel3Onclick. A String subscription opened in the constructor clears
 * playing on the stop command and is closed on detach.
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
import com.braravex.breathe.base.RxBus;
import com.braravex.breathe.model.busModel.DownLoadModel;
import com.braravex.breathe.model.txtConverter.BreatheMusic;
import com.braravex.breathe.service.BreathePlayService;
import com.braravex.breathe.utils.HttpUtils;
import com.braravex.breathe.utils.ImageLoader;
import com.braravex.breathe.utils.NetworkUtils;
import com.braravex.breathe.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 呼吸练习面板适配器
 */

public class BreathePanelRecyclerAdapter3 extends RecyclerView.Adapter<BreathePanelRecyclerAdapter3.MyViewHolder>{
    private RealmResults<BreatheMusic> musicList;
    private Context context;
    /**
     * One flag for the whole list: true gives every row's animation view the animated drawable and
     * false gives it the still image. Only the selected row shows that view.
     */
    private boolean playing;
    //选中的位置
    private int selectedPosition = -1;

    //友盟统计
    private Map<String, String> eventParams;
    /**
     * Kept so that the bus subscription made in the constructor can be ended in
     * onDetachedFromRecyclerView.
     */
    private Subscription stopSubscription;

    public BreathePanelRecyclerAdapter3(Context context, RealmResults<BreatheMusic> breatheMusics) {
        this.musicList = breatheMusics;
        this.context = context;

        subscribeStopEvent();   //接收停止播放事件

        eventParams=new HashMap<>();
    }

    @Override
    public BreathePanelRecyclerAdapter3.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BreathePanelRecyclerAdapter3.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_breathe_panel, parent, false));
    }

    /**
     * Sets every part of the row on each bind, because holders are reused and would otherwise keep
     * a former row's bar, alpha or visibility.
     */
    @Override
    public void onBindViewHolder(final BreathePanelRecyclerAdapter3.MyViewHolder holder, final int position) {
        holder.tvMusicDesc.setText(musicList.get(position).getMusicdesc());
        ImageLoader.loadImageByFresco(context, musicList.get(position).getResurl(), holder.dwIcon, null);
        if (playing) {
            holder.tvPalyAnimation.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.anim_breathe_panel_play));

            // The cast relies on anim_breathe_panel_play being an animation list, since
            // getBackground returns the drawable set just above.
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.tvPalyAnimation.getBackground();
            animationDrawable.start();
        } else {
            holder.tvPalyAnimation.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.breathstudy_img_playing1));
        }

        // Because every bind hides the bar, only a tap or a progress callback for this same row
        // can show it.
        holder.pbDownload.setVisibility(View.GONE);
        //设置下载遮罩及下载图标
        if (musicList.get(position).isExist()) {
            // Rows whose isExist is false are drawn at half opacity with the download icon shown.
            // A finished download refreshes the list, so the row is redrawn from isExist again.
            setViewsAlpha(1f, holder.tvMusicDesc, holder.dwIcon, holder.tvPalyAnimation);
            holder.tvDownloadIcon.setVisibility(View.GONE);
        } else {
            setViewsAlpha(0.5f, holder.tvMusicDesc, holder.dwIcon, holder.tvPalyAnimation);
            holder.tvDownloadIcon.setVisibility(View.VISIBLE);
        }
        // While selectedPosition is still -1 no row matches, so no animation view shows until a
        // tap on a downloaded entry passes through setSelectedPosition.
        if (selectedPosition == position) {
            holder.tvPalyAnimation.setVisibility(View.VISIBLE);
        } else {
            holder.tvPalyAnimation.setVisibility(View.GONE);
        }
        //条目点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The one map is reused for every tap, so it is emptied and then refilled with the
                // tapped title and the chosen doWay.
                eventParams.clear();
                eventParams.put("onClickItem",musicList.get(position).getMusicdesc());
                if (!musicList.get(position).isExist()) {
                    //下载
                    eventParams.put("doWay","download");
                    MobclickAgent.onEvent(context,"BreathePanel3Onclick",eventParams);
                    holder.pbDownload.setVisibility(View.VISIBLE);
                    downloadMusic(position, holder);
                } else {
                    // Without a service instance the tap only starts the service and returns
                    // before the selection changes, so this tap plays nothing.
                    if (BreathePlayService.instance == null) {
                        eventParams.put("doWay","ServiceNull,OpenService");//播放服务为空，重新启动服务
                        MobclickAgent.onEvent(context,"BreathePanel3Onclick",eventParams);
                        context.startService(new Intent(context, BreathePlayService.class));
                        return;
                    } else {
                        // A tap on the selected row toggles the service according to isPlay3. A
                        // tap on any other row sets playing and posts that entry on the bus
                        // instead of calling the service.
                        if (selectedPosition == position) {
                            if (BreathePlayService.instance.isPlay3()) {
                                eventParams.put("doWay","Pause");
                                setPlaying(false);
                                BreathePlayService.instance.pause3();
                            } else {
                                eventParams.put("doWay","Play");
                                setPlaying(true);
                                BreathePlayService.instance.play3();
                            }
                        } else {
                            eventParams.put("doWay","PlayNewItem");//播放一个新的条目
                            setPlaying(true);
                            postPlayEvent(position);
                        }

                        // The selection is stored before the tap is logged, while the refresh
                        // itself still waits 300 ms, so logging happens before the rows redraw.
                        setSelectedPosition(position);//设置被点击的位置，并更新RecyclerView
                        MobclickAgent.onEvent(context,"BreathePanel3Onclick",eventParams);
                    }
                }
            }
        });
    }

    /**
     * Stores the position at once but refreshes all rows only 300 ms later, on the main thread, so
     * a second tap on the same row within that time already takes the toggle path. Example: with
     * row 1 selected, a tap on row 3 sets selectedPosition to 3, and after 300 ms row 3's
     * animation view shows and row 1's hides.
     */
    private void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext("");
            }
        }).delay(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Changes no views; the new value is drawn on the next bind.
     */
    private void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    /**
     * 设置View的透明度
     */
    private void setViewsAlpha(float alpha, View... view) {
        // Applies one alpha to each view passed; with no views it does nothing.
        for (View v : view)
            v.setAlpha(alpha);
    }

    /**
     * 下载音频
     */
    private void downloadMusic(final int position, final MyViewHolder holder) {
        // Without a network this hides the bar made visible by the click and shows a toast.
        if (!NetworkUtils.isConnected(context)){
            holder.pbDownload.setVisibility(View.GONE);
            CommonUtils.showToast(context,"\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u6001");
            return;
        }
        // Passes the entry's getRealPath and getMusicurl together with a completion subscriber and
        // a progress callback, and both callbacks keep the tapped holder and position.
        HttpUtils.downloadFile(musicList.get(position).getRealPath(),
                musicList.get(position).getMusicurl(),
                new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Completion hides the bar on the captured holder and rebinds every row,
                        // which redraws this row from its isExist value.
                        holder.pbDownload.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The holder may show another row by now; this row's bar was then hidden
                        // by its bind.
                        if (holder.getAdapterPosition() == position) holder.pbDownload.setVisibility(View.GONE);
                        CommonUtils.showToast(context, "下载失败");
                    }

                    // Emitted strings are ignored; only completion, failure and progress touch the
                    // views.
                    @Override
                    public void onNext(String s) {

                    }
                }, new Action1<DownLoadModel>() {
                    @Override
                    public void call(DownLoadModel downLoadModel) {
                        // Progress events for other files are skipped by comparing file names, and
                        // a holder that shows another row by now is left alone. A max of 100 lets
                        // the percent go in unchanged, so 42 fills 42 of 100.
                        if (holder.getAdapterPosition() == position
                                && musicList.get(position).getRealPath().equals(downLoadModel.getFileName())) {
                            holder.pbDownload.setMax(100);
                            holder.pbDownload.setProgress(downLoadModel.getPercent());
                        }
                    }
                });
    }

    /**
     * 发布播放事件
     *
     * @param position 下标
     */
    private void postPlayEvent(int position) {
        // Posts the BreatheMusic object itself rather than its position.
        RxBus.getDefault().post(musicList.get(position));
    }
    /**
     * 订阅停止事件
     */
    private void subscribeStopEvent() {
        // This receives every String on the bus and acts only on the stop command. observeOn keeps
        // notifyDataSetChanged on the main thread. It ends when the list drops this adapter.
        stopSubscription = RxBus.getDefault().toObserverable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The stop command clears playing but keeps selectedPosition, so after the
                        // refresh the selected row still shows its animation view, now with the
                        // still image.
                        if ("stopAllBreatheMusic".equals(s)) {
                            playing = false;
                            BreathePanelRecyclerAdapter3.this.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    // An empty error action keeps RxJava from raising
                    // OnErrorNotImplementedException if the bus stream fails; the subscription
                    // then just ends.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        stopSubscription.unsubscribe();
    }

    /**
     * ViewHolder内部类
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

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
