/*
 * Shows one breathing type as a page: a title and an icon whose look follows the play state
 * broadcast on the RxBus. newInstance stores the page number and the type, as JSON, in the
 * arguments. onCreate reads them back, resolves the icon ids and subscribes to BreatheType events
 * until the fragment is destroyed. An event whose id matches this page's type switches the title
 * colour and icon between playing and stopped with a transition. An event for another type puts
 * this page in the stopped look directly.
 */
package com.braravex.breathe.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.braravex.breathe.R;
import com.braravex.breathe.base.BaseHandlerFragment;
import com.braravex.breathe.base.RxBus;
import com.braravex.breathe.model.busModel.BreatheType;
import com.braravex.breathe.utils.ResourceUtils;
import com.braravex.breathe.view.ColorAnimationTextView;
import com.braravex.breathe.view.DrawableAnimationImageView;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BreathePagerFragment extends BaseHandlerFragment {
    private int pageNum;
    private BreatheType breatheType;

    private boolean playing;
    @Bind(R.id.tv_breath_title)
    ColorAnimationTextView tvTitle;
    @Bind(R.id.img_breath_icon)
    DrawableAnimationImageView imgIcon;
    /**
     * Last BreatheType received from the bus, whether or not it matched this page.
     */
    private BreatheType latestType;
    private int stopIconRes;
    private int playIconRes;

    public BreathePagerFragment() {
    }

    public static BreathePagerFragment newInstance(int num, BreatheType type) {
        BreathePagerFragment fragment = new BreathePagerFragment();
        Bundle args = new Bundle();
        args.putInt("num", num);
        // The type travels as a JSON string under the key lehu and is parsed back in onCreate.
        args.putString("lehu", JSON.toJSONString(type));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the page number falls back to 1.
        pageNum = getArguments() != null ? getArguments().getInt("num") : 1;
        breatheType = JSON.parseObject(getArguments() != null ? getArguments().getString("lehu") : "", BreatheType.class);
        // Both icon ids are resolved once here and reused on every later state change.
        stopIconRes = ResourceUtils.getMipMapId(getActivity(), breatheType.getStopImageResource());
        playIconRes = ResourceUtils.getMipMapId(getActivity(), breatheType.getPlayImageResource());
        subscribeBreatheType();
    }

    @Override
    public int initLayoutRes() {
        return R.layout.fragment_breathe;
    }

    @Override
    protected void initView() {
        tvTitle.setText(breatheType.getTitle());
        imgIcon.setImageResource(ResourceUtils.getMipMapId(getActivity(), breatheType.getStopImageResource()));
    }

    @Override
    protected void initData() {

    }


    public void subscribeBreatheType() {
        RxBus.getDefault().toObserverable(BreatheType.class)
                .compose(this.<BreatheType>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Action1<BreatheType>() {
                               @Override
                               public void call(BreatheType type) {
                                   latestType = type;
                                   // Pages match by id only, because the bus object is a different
                                   // instance from the one parsed out of the arguments.
                                   if (latestType.getId() == breatheType.getId()) {
                                       applyPlayState(latestType.isPlaying(), latestType.isPagerChange());
                                   } else {
                                       showStoppedState();
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            // Errors are dropped. In RxJava an error also ends the subscription,
                            // so this page receives no later play-state events after one.
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }

    /**
     * Stores the new state and animates between the two icons. Playing goes from the stop icon to
     * the play icon with a white title. Stopped goes the other way, with colour #194964 and the
     * title made visible.
     */
    private void applyPlayState(boolean playing, boolean pagerChange) {
        this.playing = playing;
        if (this.playing) {
            tvTitle.setColor(Color.parseColor("#FFFFFF"), 0);
            imgIcon.changeDrawableAnim(stopIconRes, playIconRes);
            System.out.println(pagerChange);
            if (pagerChange) {
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        subscriber.onNext("s");
                    }
                }).delay(2000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String o) {
                        if (BreathePagerFragment.this.playing) {
                        }
                    }
                });
            }
        } else {
            tvTitle.setColor(Color.parseColor("#194964"), 0);
            imgIcon.changeDrawableAnim(playIconRes, stopIconRes);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the stopped colour and icon at once, with no transition, for pages whose type is not
     * the one on the bus.
     */
    private void showStoppedState() {
        tvTitle.setTextColor(Color.parseColor("#194964"));
        imgIcon.setImageResource(stopIconRes);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handler(int msg) {

    }
}
