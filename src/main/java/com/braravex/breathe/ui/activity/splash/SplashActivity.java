/*
 * Shows the splash screen and makes sure music rows exist in Realm before moving on. onCreate runs
 * initView, which counts the stored BreatheMusic rows; if there are any, it schedules the close
 * message with the full delay. Otherwise it requests the music list from the server, stores it,
 * and schedules the same message with a shorter delay. The close message starts BreathePlayService
 * and BreatheActivity, then finishes the splash. A request error or a status other than 1 shows a
 * toast and finishes without opening the next screen.
 */
package com.braravex.breathe.ui.activity.splash;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.braravex.breathe.config.AppConfig;
import com.braravex.breathe.base.BaseHandlerActivity;
import com.braravex.breathe.model.result.JsonResult;
import com.braravex.breathe.model.txtConverter.BreatheMusic;
import com.braravex.breathe.service.BreathePlayService;
import com.braravex.breathe.ui.activity.breathe.BreatheActivity;
import com.braravex.breathe.utils.CommonUtils;
import com.braravex.breathe.utils.HttpUtils;
import com.braravex.breathe.utils.LogUtils;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class SplashActivity extends BaseHandlerActivity {

    /**
     * Message code for the only case that handler reacts to; any other code falls through the
     * switch and does nothing.
     */
    private static final int MSG_CLOSE_ACTIVITY = 0x01EA;
    /**
     * Passed to handle when music is already stored; after a download a third of it is passed,
     * 3000 / 3 = 1000.
     */
    private static final int SPLASH_FINISH_DELAYED = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    @Override
    protected void handler(int what) {
        switch (what) {
            case MSG_CLOSE_ACTIVITY:
                // Starts the playback service, then opens BreatheActivity with the extra
                // IMM_BREATHE set to 5, then finishes the splash so Back does not return to it.
                startService(new Intent(this, BreathePlayService.class));
                startActivity(new Intent(this, BreatheActivity.class).putExtra("IMM_BREATHE", 5));
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        // Asks for music type 0, page 0, with up to 100 items per page.
        initMusic(0, 0, 100);
    }

    @Override
    protected void setListener() {
    }

    private void initMusic(int mtype, int pageIndex, int pageSize) {
        final RealmResults<BreatheMusic> all = realm.where(BreatheMusic.class).findAll();
        if (all.size() > 0) {
            /**
             * 已经有了,就无需再进行联网操作
             */
            handle(MSG_CLOSE_ACTIVITY, SPLASH_FINISH_DELAYED);
        } else {
            LogUtils.loge("initMusic", "Empty music.Now start download");
            // Builds the GetMusic request: mtype, p and c are sent as string parameters and the
            // header ver is 1. For initView's call these are mtype=0, p=0 and c=100.
            String targetUrl = AppConfig.getReleaseServer() + "sync/GetMusic";
            Map<String, String> params = new HashMap<>();
            params.put("mtype", mtype + "");
            params.put("p", pageIndex + "");
            params.put("c", pageSize + "");
            Map<String, String> headers = new HashMap<>();
            headers.put("ver", "1");
            HttpUtils.getByMap(this, targetUrl, params, headers,
                    new Subscriber<JsonResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A reply that cannot be stored, or any other error, ends the splash as a failed request does.
                            CommonUtils.showToast(SplashActivity.this, "网络不可用,数据初始化失败");
                            SplashActivity.this.finish();
                        }

                        @Override
                        public void onNext(JsonResult result) {
                            // Only status 1 counts as success; any other status gets the same
                            // toast and finish as a failed request.
                            if (result.getStatus() == 1) {
                                // The write has to sit inside a transaction. Rows whose primary
                                // key already exists are updated, not duplicated. A failed write
                                // is cancelled and ends in onError.
                                createOrUpdateAllFromJsonObj(BreatheMusic.class, result.getData());
                                LogUtils.println("realmComplete");
                                handle(MSG_CLOSE_ACTIVITY, SPLASH_FINISH_DELAYED / 3);
                            } else {
                                CommonUtils.showToast(SplashActivity.this, "网络不可用,数据初始化失败");
                                SplashActivity.this.finish();
                            }
                        }
                    });
        }
    }
}
