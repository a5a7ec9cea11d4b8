/*
 * Service base with the RxJava message queue: handle sends an int that reaches the subclass
 * handler on the main thread after an optional delay, with errors swallowed.
 */
package com.braravex.breathe.base;

import android.app.Service;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseService extends Service {

    //使用RxJava异步实现Handler
    protected abstract void handler(int i);

    Action1<Integer> handlerCallback = new Action1<Integer>() {
        @Override
        public void call(Integer integer) {
            handler(integer);
        }
    };

    public void handle(final int i) {
        handle(i, 0);
    }

    /**
     * Nothing ties this subscription to the service lifecycle, so a delayed value is still
     * delivered to handler after the service is destroyed.
     */
    public void handle(final int i, int delay) {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(i);
                subscriber.onCompleted();
            }
        })
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handlerCallback, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
