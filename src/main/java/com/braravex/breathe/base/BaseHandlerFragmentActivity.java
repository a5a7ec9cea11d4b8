/*
 * Fragment-activity base with the same RxJava message queue as the other handler bases, plus fade
 * helpers with linear timing. handle sends an int to the subclass handler on the main thread after
 * an optional delay, and the value is dropped if the activity is destroyed first. The fade helpers
 * run whatever the view's current visibility is. showView makes the view visible before fading in,
 * while hideView and invisibleView set GONE or INVISIBLE only when the fade ends.
 */
package com.braravex.breathe.base;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.trello.rxlifecycle.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseHandlerFragmentActivity extends BaseFragmentActivity {

    /**
     * These overrides only call super.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //使用RxJava异步实现Handler
    protected abstract void handler(int i);


    /**
     * Shared callback for every handle call; it receives values on the main thread.
     */
    Action1<Integer> handlerCallback = integer -> {
        handler(integer);
    };

    public void handle(final int i) {
        handle(i, 0);
    }

    /**
     * For example, handle(2, 300) delivers handler(2) on the main thread about 300 ms later. If
     * the activity reaches DESTROY first, the value is discarded. Errors are ignored.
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
                .subscribe(handlerCallback, throwable -> {
                });
    }


    /**
     * 显示动画
     *
     * @param millis 动画持续时间长短(毫秒为单位)
     */
    public void showView(final View view, int millis) {
        // Made VISIBLE first so the fade-in is drawn from its start, since a GONE view is not
        // drawn at all.
        view.setVisibility(View.VISIBLE);
        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(millis);
        // A linear interpolator keeps alpha changing at a constant rate instead of the default
        // accelerate-decelerate curve.
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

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
        // There is no visibility check, so calling this on a hidden view still runs the fade and
        // then sets GONE.
        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(millis);
        alphaAnimation.setInterpolator(new LinearInterpolator());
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

    /**
     * view从可视变为不可视
     */
    public void invisibleView(final View view, int millis) {
        // Same as hideView except that the end state is INVISIBLE, which keeps the view's layout
        // space.
        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(millis);
        alphaAnimation.setInterpolator(new LinearInterpolator());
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
