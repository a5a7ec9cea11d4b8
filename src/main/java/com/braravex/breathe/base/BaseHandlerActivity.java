/*
 * Activity base that keeps a Realm instance for its lifetime and offers Realm upserts from JSON, a
 * Handler-like message queue built on RxJava, and fade animations that set visibility. handle
 * posts an int that reaches the subclass handler on the main thread after an optional delay,
 * unless the activity is destroyed first. The Realm is opened in onCreate and closed in onDestroy,
 * so the Realm helpers work only between those two calls.
 */
package com.braravex.breathe.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle.ActivityEvent;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseHandlerActivity extends BaseActivity {
    /**
     * Obtained from the default configuration set by BaseApplication; null before onCreate and
     * closed by onDestroy.
     */
    public Realm realm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    protected void onPause() {
        Log.e("BaseHandlerActivity", "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public <E extends RealmModel> void createOrUpdateAllFromJsonObj(Class<E> e, Object json) {
        // fastjson first serializes the object to JSON, then the rows are upserted inside one
        // write transaction, which a failed upsert cancels.
        realm.executeTransaction(transactionRealm ->
                transactionRealm.createOrUpdateAllFromJson(e, JSON.toJSONString(json)));
    }

    /**
     * Same upsert with the JSON already as text; Realm reads it as an array of objects and updates
     * rows by primary key.
     */
    public <E extends RealmModel> void createOrUpdateAllFromJsonString(Class<E> e, String json) {
        realm.executeTransaction(transactionRealm ->
                transactionRealm.createOrUpdateAllFromJson(e, json));
    }

    //使用RxJava异步实现Handler
    protected abstract void handler(int i);

    /**
     * Shared by every handle call; it receives values on the main thread and forwards them to the
     * subclass handler.
     */
    public Action1<Integer> handlerCallback = new Action1<Integer>() {
        @Override
        public void call(Integer i) {
            handler(i);
        }
    };

    public void handle(final int i) {
        handle(i, 0);
    }

    /**
     * The value passes through delay, then observeOn moves delivery to the main thread, so handler
     * always runs there and never inside handle itself. bindUntilEvent drops a value still pending
     * when the activity is destroyed: handle(1, 500) followed by destroy at 200 ms never calls
     * handler(1). Errors are swallowed.
     */
    public void handle(final int i, int delay) {
        Observable.create(new Observable.OnSubscribe<Integer>() {

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(i);
                subscriber.onCompleted();
            }
        })
                .delay(delay, TimeUnit.MILLISECONDS).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(handlerCallback, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 显示动画
     *
     * @param millis 动画持续时间长短(毫秒为单位)
     */
    public void showView(final View view, int millis) {
        // The view is set to VISIBLE only when the fade ends; until then it keeps its current
        // visibility.
        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(millis);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(alphaAnimation);

    }

    /**
     * 隐藏动画
     *
     * @param millis 动画持续时间长短(毫秒为单位)
     */
    public void hideView(final View view, int millis) {
        // Runs only for a view that is currently VISIBLE; otherwise nothing happens. At the end
        // the view becomes GONE and gives up its layout space.
        if (view.getVisibility() == View.VISIBLE) {
            Animation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(millis);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(alphaAnimation);
        }

    }

    public void invisibleView(final View view, int millis) {
        // Same fade as hideView, but it ends with INVISIBLE, so the view keeps its layout space.
        if (view.getVisibility() == View.VISIBLE) {
            Animation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(millis);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(alphaAnimation);
        }
    }
}
