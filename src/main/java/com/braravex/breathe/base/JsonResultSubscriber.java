/*
 * Base RxJava subscriber for JsonResult responses, meant for subclasses to extend. Its own
 * onCompleted and onError do nothing, so errors are dropped unless a subclass overrides them.
 */
package com.braravex.breathe.base;

import android.content.Context;

import com.braravex.breathe.model.result.JsonResult;

import rx.Subscriber;

public abstract class JsonResultSubscriber extends Subscriber<JsonResult> {

    private Context context;

    public JsonResultSubscriber(Context context) {
        this.context = context;
    }

    /**
     * Shares the given subscriber's subscription list and backpressure, so unsubscribing either
     * one also unsubscribes the other.
     */
    public JsonResultSubscriber(Subscriber<?> subscriber, Context context) {
        super(subscriber);
        this.context = context;
    }

    /**
     * With shareSubscriptions false, only backpressure requests are linked, not the subscription
     * list.
     */
    public JsonResultSubscriber(Subscriber<?> subscriber, boolean shareSubscriptions, Context context) {
        super(subscriber, shareSubscriptions);
        this.context = context;
    }


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(JsonResult jsonResult) {

        if (jsonResult == null) {
            JsonResult tempJsonresult = new JsonResult();
            tempJsonresult.setStatus(-2);
            tempJsonresult.setMsg("网络请求失败");
        }
    }
}
