/*
 * Lists locally stored breathe music of one type from Realm and refreshes it from the server on
 * pull-down. The type in musicType starts as "2" and changes when a BreatheType event arrives on
 * the RxBus. A page change rebuilds the adapter; any other change hands the existing adapter new
 * query results. Pull-to-refresh requests page 0 with count 50 on an IO thread, upserts the
 * response into Realm on the main thread, and rebuilds the list. initView opens the Realm instance
 * and onDestroyView closes it, and all bus and network subscriptions end at DESTROY_VIEW.
 */
package com.braravex.breathe.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.braravex.breathe.R;
import com.braravex.breathe.adapter.recyclerview.BreathePanelRecyclerAdapter;
import com.braravex.breathe.base.RxBus;
import com.braravex.breathe.base.BaseFragment;
import com.braravex.breathe.config.AppConfig;
import com.braravex.breathe.model.busModel.BreatheMusicProgress;
import com.braravex.breathe.model.busModel.BreatheType;
import com.braravex.breathe.model.result.JsonResult;
import com.braravex.breathe.model.txtConverter.BreatheMusic;
import com.braravex.breathe.utils.CommonUtils;
import com.braravex.breathe.utils.HttpUtils;
import com.braravex.breathe.view.MyRecyclerView;
import com.braravex.breathe.view.refresh.StressRefreshLayout;
import com.trello.rxlifecycle.FragmentEvent;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BreathePanelPagerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class BreathePanelPagerFragment extends BaseFragment {
    private int pageNum;

    /**
     * Static, so every instance shares it and it outlives any one fragment. It starts empty, so
     * the first progress event with a non-empty path triggers a redraw.
     */
    public static String playingFilePath = "";

    public static BreathePanelPagerFragment newInstance(int pageNum) {
        BreathePanelPagerFragment fragment = new BreathePanelPagerFragment();
        Bundle args = new Bundle();
        args.putInt("num", pageNum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageNum = getArguments() != null ? getArguments().getInt("num") : 1;
    }

    @Override
    public int initLayoutRes() {
        return R.layout.fragment_breathe_panel;
    }

    // 注意是 onActivityCreated
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override protected void initView() {
        // Opened here and closed in onDestroyView. The queries in setupRecycler and refreshList
        // depend on it, so it is opened before them.
        realm = Realm.getDefaultInstance();
        setupRecycler();
        observeMusicType();
        observeProgress();
    }

    private void setupRecycler() {
        // With an empty type, nothing is queried and the list keeps whatever adapter it had.
        if (!TextUtils.isEmpty(musicType)) {
            RealmQuery<BreatheMusic> query = this.realm.where(BreatheMusic.class);
            query.equalTo("musictype",musicType);
            musicResults = query.findAll();
            // A new adapter is built on each call and is given the playing path as it is at this
            // moment.
            adapter = new BreathePanelRecyclerAdapter(getActivity(),musicResults, playingFilePath);
            rvBreathePanel1.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvBreathePanel1.setAdapter(adapter);
        }
    }

    /**
     * Unlike setupRecycler, this keeps the existing adapter, hands it the new rows and asks it to
     * redraw.
     */
    private void refreshList() {
        if (!TextUtils.isEmpty(musicType)) {
            RealmQuery<BreatheMusic> query = this.realm.where(BreatheMusic.class);
            query.equalTo("musictype",musicType);
            musicResults = query.findAll();

            // The adapter is created only by setupRecycler, so this path relies on an earlier
            // setupRecycler call with a non-empty type.
            adapter.setMusics(musicResults);
            adapter.notifyDataSetChanged();
        }
    }

    private void fetchMusicFromServer(final int musicTypeId, final int page, final int count) {
        Observable.create(new Observable.OnSubscribe<JsonResult>() {
            @Override
            public void call(Subscriber<? super JsonResult> subscriber) {
                JsonResult jsonResult = null;
                String url = AppConfig.getReleaseServer() + "sync/GetMusic";
                Map<String, String> params = new HashMap<>();
                // Values are sent as strings. For example, type 2, page 0 and count 50 become "2",
                // "0" and "50".
                params.put("mtype",musicTypeId + "");
                params.put("p",page + "");
                params.put("c",count + "");

                Map<String,String> headers = new HashMap<>();
                headers.put("ver", "1");
                String result;
                try {
                    // This is a blocking request. subscribeOn(Schedulers.io()) below keeps it off
                    // the main thread.
                    result = HttpUtils.getByMap(getActivity(),url,params, headers);
                    jsonResult = JSON.parseObject(result,JsonResult.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the request throws IOException, the error is passed on instead of a
                    // result.
                    subscriber.onError(e);
                    return;
                }

                // One result is emitted, and then the stream completes.
                subscriber.onNext(jsonResult);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<JsonResult>() {
                    @Override
                    public void call(JsonResult result) {
                        // 停止刷新，恢复内容的位置
                        ptrClassicFrameLayout.refreshComplete();

                        // Only status 1 writes to the database. Any other status just stops the
                        // refresh spinner.
                        if (result.getStatus() == 1) {
                            // 存数据库
                            // Rows are upserted by primary key, so repeated refreshes update
                            // existing entries instead of duplicating them.
                            realm.executeTransaction(transactionRealm -> transactionRealm
                                    .createOrUpdateAllFromJson(BreatheMusic.class, JSON.toJSONString(result.getData())));

                            // Rebuilds the adapter from a fresh query so the upserted rows appear.
                            setupRecycler();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ptrClassicFrameLayout.refreshComplete();
                        // Both failure paths end the spinner, so a failed refresh never leaves the
                        // list stuck in the refreshing state.
                        CommonUtils.showToast(getContext(), "刷新失败");
                    }
                });
    }

    @Override
    protected void initData() {
        // 加入下拉刷新
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                MobclickAgent.onEvent(getContext(), "BreathePanel1Refresh");

                // With no type there is no request to call refreshComplete, so the spinner is
                // ended here at once.
                if (TextUtils.isEmpty(musicType)) {
                    ptrClassicFrameLayout.refreshComplete();
                } else {
                    // musicType must be numeric, because parseInt throws NumberFormatException
                    // otherwise. The default "2" becomes type id 2.
                    fetchMusicFromServer(Integer.parseInt(musicType),0,50);
                }
            }
        });

        rvBreathePanel1.setOnLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
    }

    @Bind(R.id.ptr_recyclerView)
    StressRefreshLayout ptrClassicFrameLayout;

    @Bind(R.id.rv_breathe_panel1)
    MyRecyclerView rvBreathePanel1;
    private Realm realm;
    /**
     * The default value gives setupRecycler in initView a type before any BreatheType event
     * arrives.
     */
    private String musicType = "2";
    private RealmResults<BreatheMusic> musicResults;
    BreathePanelRecyclerAdapter adapter;

    public static String pathCacheOne = "";

    public static String pathCacheTwo = "";

    @Override
    public void onDestroyView() {
        // Dropping the adapter ends its bus subscription.
        rvBreathePanel1.setAdapter(null);
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Balances the getDefaultInstance call in initView. Realm counts each instance obtained,
        // and each one must be closed once.
        realm.close();
    }

    private void observeMusicType() {

        RxBus.getDefault().toObserverable(BreatheType.class)
                .compose(this.<BreatheType>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BreatheType>() {
                    @Override
                    public void call(BreatheType breatheType) {
                        // The type is stored before either branch runs, so both branches query the
                        // new type.
                        musicType = breatheType.getMtype();
                        // 确认是否滑页，要不然就局部更新
                        if (breatheType.isPagerChange()) {
                            setupRecycler();
                        } else {
                            refreshList();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void observeProgress() {
        RxBus.getDefault().toObserverable(BreatheMusicProgress.class)
                .compose(this.<BreatheMusicProgress>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BreatheMusicProgress>() {
                    @Override
                    public void call(BreatheMusicProgress breatheMusicProgress) {
                        // 有播放音乐了的话，怎么要刷新下
                        if (!playingFilePath.equals(breatheMusicProgress.getFilePath())) {
                            playingFilePath = breatheMusicProgress.getFilePath();

                            // Redraws every row, so rows that depend on the playing path reflect
                            // the new file.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
