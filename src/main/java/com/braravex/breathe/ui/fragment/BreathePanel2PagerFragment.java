/*
 * Lists the stored music of type 4 and lets the user pull to refresh it from the server. The Realm
 * is opened in onActivityCreated and closed in onDestroyView, so queries and writes belong to the
 * time the view exists. loadMusic reads the rows from Realm and attaches a new adapter. A pull
 * runs fetchMusic, which downloads on an io thread, writes the reply into Realm on the main thread
 * and calls loadMusic again. The refresh indicator is stopped on success, on a status other than
 * 1, and on error.
 */
package com.braravex.breathe.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.braravex.breathe.R;
import com.braravex.breathe.adapter.recyclerview.BreathePanelRecyclerAdapter2;
import com.braravex.breathe.base.BaseFragment;
import com.braravex.breathe.config.AppConfig;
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

public class BreathePanel2PagerFragment extends BaseFragment {
    /***
     * 列表显示用控件
     */
    @Bind(R.id.rv_breathe_panel2)
    MyRecyclerView rvBreathePanel2;
    @Bind(R.id.ptr_recyclerView)
    StressRefreshLayout ptrClassicFrameLayout;

    /**
     * Opened per view; every read and write here goes through it, so they must come after
     * onActivityCreated and before onDestroyView.
     */
    private Realm realm;
    /**
     * Results of the last loadMusic query, handed to the adapter.
     */
    private RealmResults<BreatheMusic> musicList;
    private int pageNum;
    BreathePanelRecyclerAdapter2 adapter;

    public BreathePanel2PagerFragment() {

    }

    public static BreathePanel2PagerFragment newInstance(int num) {
        BreathePanel2PagerFragment fragment = new BreathePanel2PagerFragment();
        Bundle args = new Bundle();
        args.putInt("num", num);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments pageNum falls back to 1.
        pageNum = getArguments() != null ? getArguments().getInt("num") : 1;
    }

    @Override
    public int initLayoutRes() {
        return R.layout.fragment_breathe_panel2;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        realm = Realm.getDefaultInstance();
        loadMusic();
    }

    /**
     * Runs a new query on each call and replaces the layout manager and adapter, so after a
     * refresh the list is rebuilt over the rows now in Realm. musictype is matched as the string
     * 4, while the request sends mtype as the number 4.
     */
    private void loadMusic() {
        RealmQuery<BreatheMusic> baseMusicQuery = realm.where(BreatheMusic.class);
        baseMusicQuery.equalTo("musictype", "4");
        musicList = baseMusicQuery.findAll();
        adapter = new BreathePanelRecyclerAdapter2(getActivity(),musicList );
        rvBreathePanel2.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBreathePanel2.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // A pull records an analytics event, then requests type 4, page 0, with up to 50 items.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                MobclickAgent.onEvent(getContext(), "BreathePanel2Refresh");
                fetchMusic(4, 0, 50);
            }
        });
        rvBreathePanel2.setOnLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Dropping the adapter ends its bus subscription.
        rvBreathePanel2.setAdapter(null);
        super.onDestroyView();
        // After the view is destroyed, the bound view fields are cleared and the Realm opened
        // with the view is closed.
        ButterKnife.unbind(this);
        realm.close();
    }



    /**
     * The download runs on an io thread and the result is handled on the main thread. The stream
     * is bound until the DESTROY_VIEW lifecycle event, and delivery stops once that event is
     * emitted.
     */
    private void fetchMusic(int mtype, int pageIndex, int pageSize) {
        Observable.create(new Observable.OnSubscribe<JsonResult>() {
            @Override
            public void call(Subscriber<? super JsonResult> subscriber) {
                // This body runs on an io thread because of subscribeOn. If the request throws
                // IOException, the error is passed on instead of a result.
                String targetUrl = AppConfig.getReleaseServer() + "sync/GetMusic";
                Map<String, String> params = new HashMap<>();
                params.put("mtype", mtype + "");
                params.put("p", pageIndex + "");
                params.put("c", pageSize + "");
                Map<String, String> headers = new HashMap<>();
                headers.put("ver", "1");
                JsonResult result = null;
                try {
                    // The response body is parsed into JsonResult here, off the main thread.
                    result = JSON.parseObject(HttpUtils.getByMap(getActivity(), targetUrl, params, headers),
                            JsonResult.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<JsonResult>() {
                    @Override
                    public void call(JsonResult result) {
                        ptrClassicFrameLayout.refreshComplete();
                        // Only status 1 is stored; any other status just ends the refresh with no
                        // message.
                        if (result.getStatus() == 1) {
                            // data is turned back into a JSON string for Realm's
                            // createOrUpdateAllFromJson. Within one transaction, rows whose
                            // primary key already exists are updated in place.
                            realm.executeTransaction(transactionRealm -> transactionRealm
                                    .createOrUpdateAllFromJson(BreatheMusic.class, JSON.toJSONString(result.getData())));
                            // Reloads the list from Realm so the stored rows show.
                            loadMusic();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the indicator is stopped as well, and a failure toast is shown.
                        ptrClassicFrameLayout.refreshComplete();
                        CommonUtils.showToast(getContext(), "刷新失败");
                    }
                });
    }
}
