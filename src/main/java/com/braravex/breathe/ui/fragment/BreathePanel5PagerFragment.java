/*
 * Offers three mutually exclusive countdown switches for 5, 10 and 30 minutes. Turning one on
 * turns the other two off and posts a BreatheTimerModel with the duration in milliseconds on the
 * RxBus. Turning one off posts 0. Each change is also reported as an analytics event through a
 * params map that all calls reuse. A bus subscription listens for the "stopAllBreatheMusic" string
 * and switches all three off, which runs through the same listeners. eventParams is created in
 * initView, so initView must have run before any switch changes.
 */
package com.braravex.breathe.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.braravex.breathe.R;
import com.braravex.breathe.base.BaseFragment;
import com.braravex.breathe.base.RxBus;
import com.braravex.breathe.model.busModel.BreatheTimerModel;
import com.braravex.breathe.utils.CommonUtils;
import com.braravex.breathe.view.font.FangzhengSwitch;
import com.trello.rxlifecycle.FragmentEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class BreathePanel5PagerFragment extends BaseFragment{

    private int pageNum;
    public static BreathePanel5PagerFragment newInstance(int pageNum) {
        BreathePanel5PagerFragment fragment = new BreathePanel5PagerFragment();
        Bundle args = new Bundle();
        args.putInt("num", pageNum);
        fragment.setArguments(args);
        return fragment;
    }
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageNum = getArguments() != null ? getArguments().getInt("num") : 1;
    }

    // 注意是 onActivityCreated
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override protected void initView() {
        // Every listener writes into this map, so it must exist before the first checked-state
        // change.
        eventParams = new HashMap<>();

        // 监听停止所有的音乐
        subscribeToEvents();
    }

    @Override protected void initData() {
        // Each lambda only forwards to a named handler, so the handlers can also be reached
        // directly.
        swBreathePanelTimer5.setOnCheckedChangeListener((v, ischecked) -> onTimer5Checked(v, ischecked));

        swBreathePanelTimer10.setOnCheckedChangeListener((v, ischecked) -> onTimer10Checked(v, ischecked));

        swBreathePanelTimer30.setOnCheckedChangeListener((v, ischecked) -> onTimer30Checked(v, ischecked));
    }

    /**
     * Checking this switch unchecks the other two. Unchecking a switch that was on re-enters its
     * listener, which posts BreatheTimerModel(0) before this method posts its own value. The newly
     * chosen value is therefore posted last, and its event is put after that listener's "Stop".
     */
    final void onTimer5Checked(CompoundButton v, boolean ischecked) {
        if (ischecked) {
            swBreathePanelTimer10.setChecked(false);
            swBreathePanelTimer30.setChecked(false);
            eventParams.put("event", "Start5Min");
            // 5 * 60 * 1000 = 300000 ms.
            RxBus.getDefault().post(new BreatheTimerModel(5 * 60 * 1000));
            CommonUtils.showToast(getContext(), "开启倒计时5分钟");
        } else {
            eventParams.put("event", "Stop");
            RxBus.getDefault().post(new BreatheTimerModel(0));
            CommonUtils.showToast(getContext(), "关闭倒计时");
        }

        // The map carries whichever "event" value the branch just stored. The key is overwritten
        // on every call, so only the latest value is sent.
        MobclickAgent.onEvent(getContext(), "BreatheCountDownChange", eventParams);
    }

    /**
     * Mirrors onTimer5Checked with 10 * 60 * 1000 = 600000 ms. The same ordering of nested "Stop"
     * posts applies.
     */
    final void onTimer10Checked(CompoundButton v, boolean ischecked) {
        if (ischecked) {
            swBreathePanelTimer5.setChecked(false);
            swBreathePanelTimer30.setChecked(false);
            eventParams.put("event", "Start10Min");
            RxBus.getDefault().post(new BreatheTimerModel(10 * 60 * 1000));
            CommonUtils.showToast(getContext(), "开启倒计时10分钟");
        } else {
            eventParams.put("event", "Stop");
            RxBus.getDefault().post(new BreatheTimerModel(0));
            CommonUtils.showToast(getContext(), "关闭倒计时");
        }

        MobclickAgent.onEvent(getContext(), "BreatheCountDownChange", eventParams);
    }

    /**
     * Mirrors onTimer5Checked with 30 * 60 * 1000 = 1800000 ms. It unchecks the 10-minute switch
     * first, then the 5-minute one.
     */
    final void onTimer30Checked(CompoundButton v, boolean ischecked) {
        if (ischecked) {
            swBreathePanelTimer10.setChecked(false);
            swBreathePanelTimer5.setChecked(false);
            eventParams.put("event", "Start30Min");
            RxBus.getDefault().post(new BreatheTimerModel(30 * 60 * 1000));
            CommonUtils.showToast(getContext(), "开启倒计时30分钟");
        } else {
            eventParams.put("event", "Stop");
            RxBus.getDefault().post(new BreatheTimerModel(0));
            CommonUtils.showToast(getContext(), "关闭倒计时");
        }

        MobclickAgent.onEvent(getContext(), "BreatheCountDownChange", eventParams);
    }
    @Override public int initLayoutRes() {
        return R.layout.fragment_breathe_panel5;
    }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the switch fields on the view the base class inflated. This must happen before
        // initData attaches listeners to those fields.
        ButterKnife.bind(this, view);
        return view;
    }




    private void subscribeToEvents() {
        // Delivery ends at DESTROY_VIEW, so no event reaches switches that have been unbound.
        // Events are delivered on the main thread because the handler changes views.
        RxBus.getDefault().toObserverable(String.class)
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> onStopAllMusic(message), BreathePanel5PagerFragment::ignoreError);
    }

    /**
     * A switch that is already off does not change, so its listener does not fire. Each switch
     * that was on fires its listener, which posts BreatheTimerModel(0) and sends its own analytics
     * event.
     */
    final void onStopAllMusic(String message) {
        // 停止所有音乐
        if ("stopAllBreatheMusic".equals(message)) {
            eventParams.put("event", "Stop");
            // This event is sent without the params map, so the "Stop" value stored above is only
            // read by later sends.
            MobclickAgent.onEvent(getContext(), "BreatheCountDownChange");

            swBreathePanelTimer5.setChecked(false);
            swBreathePanelTimer10.setChecked(false);
            swBreathePanelTimer30.setChecked(false);
        }
    }

    static void ignoreError(Throwable throwable) {
    }

    @Bind(R.id.sw_breathe_panel_timer5)
    FangzhengSwitch swBreathePanelTimer5;

    @Bind(R.id.sw_breathe_panel_timer10)
    FangzhengSwitch swBreathePanelTimer10;

    @Bind(R.id.sw_breathe_panel_timer30)
    FangzhengSwitch swBreathePanelTimer30;

    /**
     * Holds only the "event" key, which is overwritten before every send that passes the map.
     */
    private Map<String, String> eventParams;
}
