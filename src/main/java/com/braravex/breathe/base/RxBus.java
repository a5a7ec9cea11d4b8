/*
 * Process-wide event bus: post pushes any object into one serialized PublishSubject, and
 * toObserverable gives each listener a stream of only the events of a chosen type. Subscribers see
 * only events posted after they subscribe, and delivery happens on the posting thread.
 */
package com.braravex.breathe.base;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

@SuppressWarnings("rawtypes")
public class RxBus {

	private static RxBus instance;
	/**
	 * Serialization lets post be called from several threads without emissions overlapping.
	 */
	private final Subject subject = new SerializedSubject<>(PublishSubject.create());

	public static RxBus getDefault() {
		if (instance == null) {
			synchronized (RxBus.class) {
				if (instance == null) {
					instance = new RxBus();
				}
			}
		}
		return instance;
	}


	public void post(Object event) {
		subject.onNext(event);
	}

	/**
	 * 延迟发送
	 */
	@Deprecated
	public void post(final Object event, int delay) {
		// Emits a placeholder which, after the delay on the computation scheduler, triggers
		// posting the real event, so subscribers receive it on that thread; errors are ignored.
		Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				subscriber.onNext("s");
				subscriber.onCompleted();
			}
		}).delay(delay, TimeUnit.MILLISECONDS)
				.subscribe(new Action1<String>() {
					@Override
					public void call(String s) {
						subject.onNext(event);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
					}
				});
	}

	public <T> Observable<T> toObserverable(final Class<T> clazz) {
		return subject
				.filter(new Func1<Object, Boolean>() {
					@Override
					public Boolean call(Object o) {
						// isInstance also matches subclasses: a posted BreatheType reaches
						// toObserverable(BreatheType.class) and toObserverable(Object.class), but
						// not toObserverable(String.class).
						return clazz.isInstance(o);
					}
				}).cast(clazz).onBackpressureBuffer();
	}

}
