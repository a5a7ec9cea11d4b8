/*
 * Runs the breathing screen: a pager of breathing types whose selection drives background music,
 * an interlude sound, a countdown label and a progress bar, plus a slide-up settings panel and an
 * optional advertising popup. Control passes through delayed handler messages, which reset the
 * play service, then reveal the timer and start music. State changes travel as objects posted on
 * RxBus: this activity recolours the screen on BreatheType posts, updates the countdown on
 * BreatheMusicProgress posts and runs a sleep timer on BreatheTimerModel posts. The fields isPlay,
 * isPrepare and position are shared by all these paths: isPrepare gates user input, and position
 * picks the list entry that supplies colours.
 */
package com.braravex.breathe.ui.activity.breathe;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.braravex.breathe.R;
import com.braravex.breathe.adapter.pager.BreathePanelPagerAdapter;
import com.braravex.breathe.adapter.pager.BreatheTypePagerAdapter;
import com.braravex.breathe.base.BaseApplication;
import com.braravex.breathe.base.BaseHandlerFragmentActivity;
import com.braravex.breathe.base.RxBus;
import com.braravex.breathe.config.AppConfig;
import com.braravex.breathe.model.busModel.BreatheMusicProgress;
import com.braravex.breathe.model.busModel.BreatheTimerModel;
import com.braravex.breathe.model.busModel.BreatheType;
import com.braravex.breathe.model.result.Advertising;
import com.braravex.breathe.model.result.JsonResult;
import com.braravex.breathe.model.txtConverter.BreatheMusic;
import com.braravex.breathe.service.BreathePlayService;
import com.braravex.breathe.ui.activity.WebViewActivity;
import com.braravex.breathe.utils.CollectionUtils;
import com.braravex.breathe.utils.CommonUtils;
import com.braravex.breathe.utils.FileUtils;
import com.braravex.breathe.utils.HttpUtils;
import com.braravex.breathe.utils.ImageLoader;
import com.braravex.breathe.utils.LogUtils;
import com.braravex.breathe.utils.ResourceUtils;
import com.braravex.breathe.view.BreatheViewPager;
import com.braravex.breathe.view.ColorAnimCirclePageIndicator;
import com.braravex.breathe.view.ColorAnimProgressBar;
import com.braravex.breathe.view.ColorAnimRelativeLayout;
import com.braravex.breathe.view.ColorAnimationTextView;
import com.squareup.picasso.Callback;
import com.trello.rxlifecycle.ActivityEvent;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.IconPageIndicator;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 呼吸界面
 */
public class BreatheActivity extends BaseHandlerFragmentActivity {

    // handle常量
    private static final int MSG_INITIAL = 700; // handle初始化
    /**
     * handler switches on these ids, so they only need to differ from one another.
     */
    private static final int MSG_PAGE_CHANGE = 434; // 切换页
    private static final int MSG_INITIAL_PAGE_CHANGE = 556; // 切换页
    private static final int MSG_SHOW_TIMER_AND_PROGRESS = 667; // 显示时间和进度条
    private static final int MSG_INITIAL_SHOW_TIMER_AND_PROGRESS = 137; // 显示时间和进度条
    private static final int MSG_BREATHE_PLAY_COMPLETE = 198; // 音乐自然播放完毕
    private static final int MSG_HIDE_KEYBOARD = 730; // 隐藏键盘

    // UI
    @Bind(R.id.indicator_breathe_panel)
    IconPageIndicator indicatorBreathePanel;
    @Bind(R.id.indicator_breathe_cycle)
    ColorAnimCirclePageIndicator indicatorBreatheCycle;
    @Bind(R.id.img_breathe_panel_button_icon)
    ImageView imgBreathePanelButtonIcon;
    @Bind(R.id.vp_breathe)
    BreatheViewPager pagerBreathe;
    @Bind(R.id.layout_breath)
    ColorAnimRelativeLayout relativeLayout;
    @Bind(R.id.tv_timer_breathe)
    ColorAnimationTextView tvTimerBreathe;
    @Bind(R.id.progress_breathe)
    ColorAnimProgressBar progressBreathe;
    @Bind(R.id.layout_panel)
    LinearLayout layoutPanel;
    @Bind(R.id.dragView)
    LinearLayout layoutDrag;
    @Bind(R.id.tv_test)
    TextView tvTest;
    @Bind(R.id.pager_breathe_bottom)
    ViewPager pagerBottom;

    // 当前状态
    private boolean isPlay; // 正在呼吸
    /**
     * Cleared by MSG_INITIAL and by each page selection, and set again when a show-timer message
     * arrives. While it is false, pager taps, back, title back and the evaluate entry do nothing.
     */
    private boolean isPrepare; // 界面初始化完成
    /**
     * Index into list. It is 0 at start and the selected page after a swipe, and startBreath,
     * stopBreathe and the colour subscription all read it.
     */
    int position; // 选择的呼吸方式
    private List<BreatheType> list; // 呼吸方式列表

    // 底部面板相关
    private int panelHeight;

    // 其他
    private Realm realm;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * leaves the screen. It starts at 0, so the first press always shows the toast.
     */
    private long mExitTime;
    /**
     * Last entry taken from list by startBreath or stopBreathe; MSG_SHOW_TIMER_AND_PROGRESS reads
     * its music type.
     */
    private BreatheType breathe;
    /**
     * Background colour shown whenever breathing is stopped, read from resources in initView.
     */
    private int stopColor;
    /**
     * Sleep countdown, null when none is set. setPlayTimer replaces it, and showMusicProgress
     * checks it before stopping at the end of a track.
     */
    PlayTimer timeCount;
    /**
     * Plays the short sound on a page change. playInterlude replaces it each time, and onDestroy
     * releases it.
     */
    private MediaPlayer interludePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds every annotated view in it
        // and fails if one is missing.
        setContentView(R.layout.activity_breathe);

        ButterKnife.bind(this); // 绑定UI

        // 初始化handle
        handle(MSG_INITIAL, 500);

        // Like the other bus subscriptions here, this one is tied to the DESTROY event and ends
        // with the activity.
        initBus();

        // Fetches the ad on an IO thread; a dialog appears only if the frequency rule allows it
        // and its image loads.
        getAD(); // 广告
    }

    // ///////////////////////////////////
    // //////////handle指令/////////////////
    // ///////////////////////////////////

    @Override
    protected void handler(int msgId) {
        // Start-up runs as a chain: MSG_INITIAL after 500 ms, MSG_INITIAL_PAGE_CHANGE 200 ms
        // later, then MSG_INITIAL_SHOW_TIMER_AND_PROGRESS 2000 ms after that. So isPrepare turns
        // true about 2.7 s after onCreate, and until then taps, back and the evaluate entry are
        // ignored.
        switch (msgId) {
            case MSG_INITIAL:
                // 重置播放服务
                BreathePlayService.instance.reset();
                position = 0;
                isPrepare = false;
                // Continues the start-up chain. The initial page-change variant later leads to
                // MSG_INITIAL_SHOW_TIMER_AND_PROGRESS, which chooses music from the launch intent.
                handle(MSG_INITIAL_PAGE_CHANGE, 200);
                break;

            // Reached 200 ms after a swipe. Timer and progress are hidden, then startBreath with
            // isFromService false schedules MSG_SHOW_TIMER_AND_PROGRESS.
            case MSG_PAGE_CHANGE:
                progressBreathe.hide();
                tvTimerBreathe.hide();
                startBreath(position, true, false);
                break;

            case MSG_INITIAL_PAGE_CHANGE:
                progressBreathe.hide();
                tvTimerBreathe.hide();
                startBreath(position, true, true);
                break;

            // Music for a swiped-to page comes from that type's own mtype. isPrepare is set first,
            // so input is accepted from here on.
            case MSG_SHOW_TIMER_AND_PROGRESS:
                progressBreathe.showVisible();
                tvTimerBreathe.showVisible();
                isPrepare = true;
                playBreathe(breathe.getMtype()); // 播放音乐
                break;

            case MSG_INITIAL_SHOW_TIMER_AND_PROGRESS:
                progressBreathe.showVisible();
                tvTimerBreathe.showVisible();
                isPrepare = true;
                try {
                    // The launch extra IMM_BREATHE picks a track by length: 10 or 5 look up a 600-
                    // or 300-second track. Any other value, including the default 0 when the extra
                    // is absent, plays music type "1". The catch falls back to the same type if
                    // reading the intent or posting throws.
                    final int minutes = getIntent().getIntExtra("IMM_BREATHE", 0);
                    switch (minutes) {
                        case 10:
                            System.out.println("music:10");
                            playBreatheMinute(10);
                            break;
                        case 5:
                            System.out.println("music:5");
                            playBreatheMinute(5);
                            break;
                        default:
                            System.out.println("music:1");
                            playBreathe("1");
                            break;
                    }
                } catch (Exception e) {
                    System.out.println("music:1");
                    playBreathe("1");
                }
                break;

            // Posted by showMusicProgress when a track runs out while no sleep timer is counting.
            case MSG_BREATHE_PLAY_COMPLETE:
                stopAllMusic();
                break;

            case MSG_HIDE_KEYBOARD:
                break;

            default:
                break;
        }
    }

    // ///////////////////////////////////
    // ///////////初始化UI///////////////////
    // ///////////////////////////////////

    @Override
    protected void initView() {
        // 底部面板相关
        panelHeight = getPanelHeight();
        // The height is measured before the panel is hidden. openPanel and closePanel slide the
        // drag layout by this distance.
        layoutPanel.setVisibility(View.GONE);

        // 初始化呼吸间歇音播放
        interludePlayer = new MediaPlayer();

        // 获取Realm实体
        realm = Realm.getDefaultInstance();

        // 设置自定义textview字体
        tvTimerBreathe.setUltraLitaFont();

        // 获得呼吸方式数据
        String textData = FileUtils.readFromAssets(this, "breatheJson.txt");
        // The asset holds a JSON array of breathing types. Each entry supplies colour strings for
        // Color.parseColor and the music fields used later. If the list is empty, none of the
        // pager setup, bus subscriptions, colours or first sound below happen.
        list = JSON.parseArray(textData.trim(), BreatheType.class);
        LogUtils.loge(BreatheActivity.this, textData.trim());

        if (!CollectionUtils.isEmpty(list)) {
            // 初始化ViewPager
            final FragmentManager fm = getSupportFragmentManager();
            BreatheTypePagerAdapter adapter = new BreatheTypePagerAdapter(fm, list);
            pagerBreathe.setAdapter(adapter);
            // Up to five pages on each side of the current one stay created, so type fragments
            // survive swipes.
            pagerBreathe.setOffscreenPageLimit(5);
            indicatorBreatheCycle.setViewPager(pagerBreathe);
            final float density = getResources().getDisplayMetrics().density;
            // The radius is 2.5 dp converted to pixels; at a density of 3 that is 7.5 px.
            indicatorBreatheCycle.setRadius(2.5f * density);
            // White with alpha 0x33 for the other pages' dots and 0x99 for the filled dot.
            indicatorBreatheCycle.setPageColor(0x33FFFFFF);
            indicatorBreatheCycle.setFillColor(0x99FFFFFF);
            indicatorBreatheCycle.setStrokeWidth(0f);
            indicatorBreatheCycle.setExtraSpacing(5f);
            stopColor = getResources().getColor(R.color.breathe_stop_bg);
            position = 0;

            // 初始化呼吸背景色彩渐变
            relativeLayout.setInitializeColor(stopColor);

            // 定时关闭
            initPlayTimer();
            // 播放控制广播
            initPlayControlBus();
            // 播放进度更新
            initProgressBus();

            // The bottom pager holds the settings panel's pages, shown by the icon indicator.
            final BreathePanelPagerAdapter panelAdapter = new BreathePanelPagerAdapter(fm);
            pagerBottom.setAdapter(panelAdapter);
            pagerBottom.setOffscreenPageLimit(5);
            indicatorBreathePanel.setViewPager(pagerBottom);

            // 设置色彩
            tvTimerBreathe.setTextColor(Color.parseColor(list.get(0).getStopTextColor()));
            // Start in the stopped colour scheme of the first type, which matches position 0.
            progressBreathe.setProgressBackgroundColor(Color.parseColor(list.get(0)
                    .getStopProgressBgColor()));
            progressBreathe.setProgressColor(Color.parseColor(list.get(0).getStopProgressColor()));
            // 第一次进入时播放声音
            playBreathe("1");
        }
    }

    // ///////////////////////////////////
    // ///////////设置监听///////////////////
    // ///////////////////////////////////

    @Override
    protected void setListener() {

        // ViewPager滑动监听
        pagerBreathe.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int selectedPosition) {
                final HashMap<String, String> map = new HashMap<>();
                map.put("SelectPage", selectedPosition + "");
                // A selection is ignored when the play service has no instance. Otherwise the
                // service is reset, position is updated and input is locked until the 200 ms
                // page-change message restarts breathing for the new page.
                if (BreathePlayService.instance != null) {
                    BreathePlayService.instance.reset();
                    position = selectedPosition;
                    isPrepare = false;
                    handle(MSG_PAGE_CHANGE, 200);
                }
            }
        });

        // 设置点击页面监听
        pagerBreathe.setOnViewPagerClickListener(new BreatheViewPager.OnViewPagerClickListener() {
            @Override
            public void onViewPagerClick(ViewPager pager) {
                // A tap toggles. While playing it stops everything. Otherwise startBreath with
                // isPageChange false only posts the type again, without rescheduling the timer or
                // the interlude.
                if (isPrepare) {
                    if (isPlay) {
                        stopAllMusic();
                    } else {
                        startBreath(position, false, false);
                    }
                }
            }
        });

        // 打开或关闭底部设置面板
        imgBreathePanelButtonIcon.setOnTouchListener(BreatheTouchListener.create(this));
    }

    /**
     * Toggles the bottom panel. The two checks run in sequence but do not both act: closePanel
     * keeps the panel VISIBLE until its animation ends, so the second check sees VISIBLE and skips
     * openPanel. Returning false leaves the touch event unconsumed.
     */
    boolean onPanelButtonTouch(View v, MotionEvent event) {
        if (layoutPanel.getVisibility() == View.VISIBLE) {
            closePanel();
        }

        if (layoutPanel.getVisibility() == View.GONE) {
            openPanel();
        }
        return false;
    }

    private void openPanel() {
        // Slides the drag layout up from panelHeight below its place to its place in 300 ms. The
        // panel is made visible first so the slide can be seen, and fill-after keeps the end
        // position.
        final TranslateAnimation animation = new TranslateAnimation(0, 0, panelHeight, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only after the slide ends does the panel button play its open animation.
                final Animation buttonAnimation = AnimationUtils.loadAnimation(BreatheActivity.this,
                        R.anim.anim_breathe_panel_button_open);
                buttonAnimation.setFillEnabled(false);
                buttonAnimation.setFillAfter(true);
                imgBreathePanelButtonIcon.startAnimation(buttonAnimation);
                buttonAnimation.setInterpolator(new OvershootInterpolator(5f));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layoutPanel.setVisibility(View.VISIBLE);
        layoutDrag.startAnimation(animation);
    }

    private void closePanel() {
        // Slides down by panelHeight. The panel is hidden only in onAnimationEnd, so it stays
        // visible during the slide.
        final TranslateAnimation animation = new TranslateAnimation(0, 0, 0, panelHeight);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutPanel.setVisibility(View.GONE);
                final Animation buttonAnimation = AnimationUtils.loadAnimation(BreatheActivity.this,
                        R.anim.anim_breathe_panel_button_close);
                buttonAnimation.setFillEnabled(false);
                buttonAnimation.setFillAfter(true);
                imgBreathePanelButtonIcon.startAnimation(buttonAnimation);
                buttonAnimation.setInterpolator(new OvershootInterpolator(5f));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layoutDrag.startAnimation(animation);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private int getPanelHeight() {
        // UNSPECIFIED with size 0 lets the panel report its natural height, with no limit from the
        // screen.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layoutPanel.measure(w, h);
        return layoutPanel.getMeasuredHeight();
    }

    // ///////////////////////////////////
    // //////////音乐播放/////////////////
    // ///////////////////////////////////

    /**
     * 播放背景音
     *
     * @param id 音乐类型id
     */
    private void playBreathe(String id) {
        // Finds tracks whose musictype equals id and posts to RxBus the first one whose isExist is
        // true. If none exists, nothing is posted. This class only posts the track and does not
        // play it itself.
        final RealmQuery<BreatheMusic> query = realm.where(BreatheMusic.class);
        query.equalTo("musictype", id);
        final RealmResults<BreatheMusic> tracks = query.findAll();
        for (BreatheMusic music : tracks) {
            if (music.isExist()) {
                RxBus.getDefault().post(music);
                break;
            }
        }
    }

    /**
     * 播放背景音
     *
     * @param minutes 音乐时长（分钟）
     */
    private void playBreatheMinute(int minutes) {
        final RealmQuery<BreatheMusic> query = realm.where(BreatheMusic.class);
        System.out.println("breatheMusic" + minutes * 60);
        // musiclength is stored as text in seconds, so 10 minutes queries "600".
        query.equalTo("musiclength", (minutes * 60) + "");
        final RealmResults<BreatheMusic> tracks = query.findAll();
        for (BreatheMusic music : tracks) {
            if (music.isExist()) {
                System.out.println("breatheMusicQueryed" + music.getMusiclength());
                RxBus.getDefault().post(music);
                break;
            }
        }
    }

    /**
     * The position parameter shadows the field; every caller passes the field. The chosen type is
     * posted with playing true, and the colour subscription turns that into isPlay = true. Only
     * page changes schedule the timer reveal 2000 ms later and start the interlude; isFromService
     * picks the initial variant, which reads the launch intent.
     */
    private void startBreath(int position, boolean isPageChange, boolean isFromService) {
        // 播放呼吸音乐
        breathe = list.get(position);
        breathe.setPlaying(true); // 正在播放呼吸
        breathe.setPagerChange(isPageChange);
        // Kept app-wide for the first panel page: made after this post, it posts this type to play
        // or pause.
        BaseApplication.getInstance().busBreatheType = breathe;
        RxBus.getDefault().post(breathe);

        // 显示呼吸时间和进度
        if (isPageChange) {
            if (isFromService) {
                handle(MSG_INITIAL_SHOW_TIMER_AND_PROGRESS, 2000);
            } else {
                handle(MSG_SHOW_TIMER_AND_PROGRESS, 2000);
            }
            playInterlude(breathe.getInterludeMusicResource());
        }
    }

    /**
     * Posts the current type with playing false, which the colour subscription turns into the stop
     * colours and isPlay = false. It makes no service call.
     */
    private void stopBreathe() {
        breathe = list.get(position);
        breathe.setPlaying(false); // 停止呼吸
        RxBus.getDefault().post(breathe);
    }

    // ///////////////////////////////////
    // //////////Click/////////////////
    // ///////////////////////////////////

    // 关闭暂停
    @OnClick(R.id.tv_title_back)
    void onClickBack() {
        // Title back is ignored before isPrepare; after that, music stops before the screen
        // finishes.
        if (isPrepare) {
            stopAllMusic();
            finish();
        }
    }

    // 打开评测
    @OnClick(R.id.layout_breathe_news)
    void openEvaluate() {
        if (isPrepare) {
            stopAllMusic();
            // Records an analytics event before opening the evaluation page in the web view.
            MobclickAgent.onEvent(this, "OpenMessage");
            startActivity(new Intent(this, WebViewActivity.class).putExtra("webViewUrl",
                    "http://www.breathe.example/mob/home/evaluate?from=app_music"));
        }
    }

    // 停止所有音乐
    private void stopAllMusic() {
        // stopBreathe runs only while playing, so the stop colours are posted once.
        if (isPlay) {
            stopBreathe();
        }

        // pause2 and pause3 are tried separately, so a failure in one, including a null service
        // instance, does not skip the other or the final post.
        try {
            BreathePlayService.instance.pause2();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            BreathePlayService.instance.pause3();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted as a plain String; initBus in this class reacts only to "test".
        RxBus.getDefault().post("stopAllBreatheMusic");
    }

    // ///////////////////////////////////
    // /////////////Other/////////////////
    // ///////////////////////////////////

    // 呼吸进度条控制
    private void initPlayControlBus() {
        // Recolours the screen for each BreatheType post. Colours come from list.get(position),
        // not from the posted type. Playing uses the type's bg colour and its play text and
        // progress colours; stopped uses stopColor and the stop text and progress colours. The 0
        // passed with each colour is the same for every call.
        RxBus.getDefault().toObserverable(BreatheType.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BreatheType>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<BreatheType>() {
                    @Override
                    public void call(BreatheType type) {
                        if (type.isPlaying()) {
                            isPlay = true;
                            relativeLayout.setColorAnim(
                                    Color.parseColor(list.get(position).getBgColor()), 0);
                            tvTimerBreathe.setColor(
                                    Color.parseColor(list.get(position).getPlayTextColor()), 0);
                            progressBreathe.setBgAnimColor(
                                    Color.parseColor(list.get(position).getPlayProgressBgColor()),
                                    0);
                            progressBreathe.setProgressAnimColor(
                                    Color.parseColor(list.get(position).getPlayProgressColor()), 0);
                        } else {
                            isPlay = false;
                            relativeLayout.setColorAnim(stopColor, 0);
                            tvTimerBreathe.setColor(
                                    Color.parseColor(list.get(position).getStopTextColor()), 0);
                            progressBreathe.setBgAnimColor(
                                    Color.parseColor(list.get(position).getStopProgressBgColor()),
                                    0);
                            progressBreathe.setProgressAnimColor(
                                    Color.parseColor(list.get(position).getStopProgressColor()), 0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        handle(MSG_HIDE_KEYBOARD, 500);
    }

    // 定时计时器
    private void initPlayTimer() {
        // Each BreatheTimerModel post is delivered on the main thread to PlayTimerAction, built
        // with this activity, until DESTROY.
        RxBus.getDefault().toObserverable(BreatheTimerModel.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BreatheTimerModel>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(PlayTimerAction.create(this), PlayTimerErrorAction.getInstance());
    }

    /**
     * Any running countdown is cancelled first, so at most one exists; a time of 0 or less only
     * cancels. The time is in milliseconds with a 1000 ms tick, so 600000 gives ten minutes.
     */
    void setPlayTimer(BreatheTimerModel timer) {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }

        if (timer.getTime() > 0) {
            timeCount = new PlayTimer(timer.getTime(), 1000);
            timeCount.start();
        }
    }

    static void onPlayTimerError(Throwable throwable) {
    }

    protected class PlayTimer extends CountDownTimer {

        /**
         * True from construction until onFinish. A cancelled timer keeps true, but setPlayTimer
         * drops its reference when it cancels one.
         */
        private boolean playing;

        public PlayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            playing = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            System.out.println("millisUntilFinished:" + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            playing = false;
            // When the countdown ends, music stops only if the service is absent or reports that
            // it is not playing. Otherwise showMusicProgress, which now sees playing false, stops
            // it at the end of the track.
            if (BreathePlayService.instance == null || !BreathePlayService.instance.isPlay()) {
                stopAllMusic();
            }
        }

        public boolean isPlaying() {
            return playing;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored before isPrepare. While playing, back stops breathing and the screen
        // stays. While stopped, the first press shows a toast and a second press within 2000 ms
        // leaves.
        if (isPrepare) {
            if (isPlay) {
                stopBreathe();
            } else {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    CommonUtils.showToast(this, R.string.str_finish_app_tips);
                    mExitTime = System.currentTimeMillis();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    // ///////////////////////////////////
    // /////////音乐进度更新///////////////////
    // ///////////////////////////////////

    private void initProgressBus() {
        // Each BreatheMusicProgress post is delivered on the main thread to ProgressBusAction,
        // built with this activity, until DESTROY.
        RxBus.getDefault().toObserverable(BreatheMusicProgress.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BreatheMusicProgress>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(ProgressBusAction.create(this), ProgressBusErrorAction.getInstance());
    }

    /**
     * Shows the remaining time as mm:ss and the position on the bar, both in player milliseconds.
     * For example, duration 300000 and position 299400 leave 600 ms, which formats as "00:00";
     * with no sleep timer counting, that schedules MSG_BREATHE_PLAY_COMPLETE 1000 ms later. While
     * a sleep timer is counting, the end of a track stops nothing.
     */
    void showMusicProgress(BreatheMusicProgress progress) {
        tvTimerBreathe
                .setText(getProgressTime(progress.getPlayerDuration()
                        - progress.getPlayerCurrentPosition()));
        progressBreathe.setMax(progress.getPlayerDuration());
        progressBreathe.setProgress(progress.getPlayerCurrentPosition());
        if ("00:00".equals(getProgressTime(progress.getPlayerDuration()
                - progress.getPlayerCurrentPosition()))
                && (timeCount == null || !timeCount.isPlaying())) {
            handle(MSG_BREATHE_PLAY_COMPLETE, 1000);
        }
    }

    static void onProgressBusError(Throwable throwable) {
    }

    /**
     * Treats time as milliseconds from the epoch in UTC and prints only minutes and seconds. So
     * 65000 gives "01:05", and 3665000 also gives "01:05" because the hour is dropped.
     */
    private String getProgressTime(int time) {
        final Date date = new Date(time);
        final SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // 按时长格式化，不受本地时区偏移影响
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    // ///////////////////////////////////
    // //////////背景音乐/////////////////
    // ///////////////////////////////////

    private void playInterlude(String music) {

        // Any previous interlude is released before a new player replaces it.
        if (interludePlayer != null) {
            interludePlayer.release();
            interludePlayer = null;
        }

        try {
            // The resource name is resolved to a raw id. MediaPlayer.create returns null when it
            // cannot build a player; the exception that start then throws is caught and logged,
            // and interludePlayer stays null.
            interludePlayer = MediaPlayer.create(this, ResourceUtils.getRawId(this, music));
            interludePlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // ///////////////////////////////////
    // //////////销毁/////////////////
    // ///////////////////////////////////

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the play service, the countdown and the interlude together with this screen.
        stopService(new Intent(this, BreathePlayService.class));
        // Cancelled here so that onFinish cannot call stopAllMusic after the screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        if (interludePlayer != null) {
            interludePlayer.release();
            interludePlayer = null;
        }
        // Closes the Realm instance opened in initView.
        realm.close();
    }

    private void initBus() {
        RxBus.getDefault().toObserverable(String.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Only the string "test" clears tvTest; other strings, such as
                        // "stopAllBreatheMusic", are ignored here.
                        if ("test".equals(s)) {
                            tvTest.setText("");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 获取广告
     */
    private void getAD() {
        // The request runs on an IO thread and emits one value: the parsed result, or null if the
        // request threw IOException. onNext then runs on the main thread and skips a null.
        Observable.create(new Observable.OnSubscribe<JsonResult>() {
            @Override
            public void call(Subscriber<? super JsonResult> subscriber) {
                final Map<String, String> header = new HashMap<>();
                header.put("ver", "1");
                final String url = AppConfig.getReleaseServer() + "ad/GetAd";
                final Map<String, String> map = new HashMap<>();
                map.put("channel", "3");
                JsonResult result = null;
                try {
                    final String json = HttpUtils.getByMap(BreatheActivity.this, url, map, header);
                    LogUtils.loge("result", json);
                    result = JSON.parseObject(json, JsonResult.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(result); // 发射结果
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonResult result) {
                        if (result != null) {
                            // data is serialised back to JSON and parsed as Advertising.
                            final Advertising advertising = JSON.parseObject(JSON.toJSONString(result.getData()), Advertising.class);
                            if (advertising != null) {
                                LogUtils.loge("ad", JSON.toJSONString(result.getData()));
                                // lastTime defaults to 0, so the first ad passes any frequency
                                // check.
                                final long lastTime = BaseApplication.getInstance().sp.getLong("AdLastOpen", 0);
                                // Frequency "1" shows the ad every time, "2" once per 24 hours
                                // (86,400,000 ms), "3" once per 3 days and "4" once per 7 days.
                                // "0" and any other value never show it. For example, with "2", a
                                // launch 10 hours after the last show returns early.
                                switch (advertising.getFrequency()) {
                                    case "1":
                                        break;
                                    case "2":
                                        if (System.currentTimeMillis() - lastTime < 24 * 60 * 60 * 1000L) {
                                            return;
                                        }
                                        break;
                                    case "3":
                                        if (System.currentTimeMillis() - lastTime < 3 * 24 * 60 * 60 * 1000L) {
                                            return;
                                        }
                                        break;
                                    case "4":
                                        if (System.currentTimeMillis() - lastTime < 7 * 24 * 60 * 60 * 1000L) {
                                            return;
                                        }
                                        break;
                                    case "0":
                                    default:
                                        return;
                                }
                                // 弹窗
                                BaseApplication.getInstance().saveSharePreferenceLong("AdLastOpen", System.currentTimeMillis());
                                // The show time is saved before the dialog is built and its image
                                // loaded, so a failed image load still counts toward the frequency
                                // check.
                                showAdvertisingDialog(advertising);
                            }
                        }
                    }
                });
    }

    private void showAdvertisingDialog(Advertising advertising) {
        final View view = View.inflate(this, R.layout.dialog_main_push_message, null);
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        dialog.setContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        final ImageView imgContent = (ImageView) view.findViewById(R.id.img_dialog_content);
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_dialog_close);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        imgContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // http links open in the web view. market links go to an app that resolves the
                // intent, or show a toast when none does. Any other link only closes the dialog.
                if (advertising.getLinkurl().startsWith("http")) {
                    startActivity(new Intent(BreatheActivity.this, WebViewActivity.class)
                            .putExtra("webViewUrl", advertising.getLinkurl()));
                } else if (advertising.getLinkurl().startsWith("market")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(advertising.getLinkurl()));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        CommonUtils.showToast(BreatheActivity.this,
                                "\u60a8\u7684\u7cfb\u7edf\u4e2d\u6ca1\u6709\u5b89\u88c5\u5e94\u7528\u5e02\u573a");
                    }
                }

                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);

        // The dialog is shown only after the image loads with rounded corners. A BadTokenException
        // from showing it is caught, and a failed load is only logged.
        ImageLoader.loadRoundConerImageByPicasso(this, advertising.getImageurl(), imgContent, null, 10, new Callback() {
            @Override
            public void onSuccess() {
                try {
                    dialog.show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                LogUtils.loge("picasso", "onError");
            }
        });
    }
}
