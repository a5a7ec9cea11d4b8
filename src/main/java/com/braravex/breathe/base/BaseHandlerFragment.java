/*
 * Fragment version of the RxJava message queue: handle sends an int that reaches the subclass
 * handler on the main thread after an optional delay. The subscription is bound to the fragment's
 * DESTROY event, so a value still pending at that point is dropped. Errors are swallowed.
 */
package com.braravex.breathe.base;

import android.os.Bundle;

import com.trello.rxlifecycle.FragmentEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseHandlerFragment extends BaseFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only calls through; BaseFragment runs initView and initData here.
        super.onActivityCreated(savedInstanceState);
    }

    protected abstract void handler(int i);

    Action1<Integer> handlerCallback = new Action1<Integer>() {
        @Override
        public void call(Integer i) {
            handler(i);
        }
    };

    public void handle(final int i) {
        handle(i, 0);
    }

    /**
     * Because observeOn schedules the delivery, handler runs later on the main thread even with a
     * delay of zero, never within this call.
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
                .compose(this.<Integer>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(handlerCallback, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
