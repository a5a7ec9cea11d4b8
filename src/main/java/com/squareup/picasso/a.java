package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

abstract class a<T> {
  /** Weak reference to the target that also remembers the owning action. */
  static class RequestWeakReference<M> extends WeakReference<M> {
    final a action;

    /**
     * Holds the action so that a reference taken from the queue leads back to the action whose
     * target was collected.
     */
    public RequestWeakReference(a action, M referent, ReferenceQueue<? super M> q) {
      super(referent, q);
      this.action = action;
    }
  }

  final Picasso picasso;
  final Request request;
  final WeakReference<T> target;
  final boolean noFade;
  final int memoryPolicy;
  final int networkPolicy;
  final int errorResId;
  final Drawable errorDrawable;
  final String key;
  final Object tag;

  boolean willReplay;
  boolean cancelled;

  a(Picasso picasso, T target, Request request, int memoryPolicy, int networkPolicy,
         int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
    this.picasso = picasso;
    this.request = request;
    // A null target leaves this.target null, so getTarget() returns null, as it does after the
    // target is collected.
    this.target = target == null ? null
        : new RequestWeakReference<>(this, target, picasso.referenceQueue);
    this.memoryPolicy = memoryPolicy;
    this.networkPolicy = networkPolicy;
    this.noFade = noFade;
    this.errorResId = errorResId;
    this.errorDrawable = errorDrawable;
    this.key = key;
    // falls back to the action itself when no tag is given
    this.tag = (tag != null ? tag : this);
  }

  abstract void complete(Bitmap result, Picasso.LoadedFrom from);

  abstract void error();

  void cancel() {
    // Only sets the flag that isCancelled() reports.
    cancelled = true;
  }

  Request getRequest() {
    return request;
  }

  // the target, or null once it has been collected
  T getTarget() {
    return target == null ? null : target.get();
  }

  String getKey() {
    return key;
  }

  boolean isCancelled() {
    return cancelled;
  }

  boolean willReplay() {
    return willReplay;
  }

  int getMemoryPolicy() {
    return memoryPolicy;
  }

  int getNetworkPolicy() {
    return networkPolicy;
  }

  // the owning Picasso instance
  Picasso getPicasso() {
    return picasso;
  }

  // the priority of the request
  Picasso.Priority getPriority() {
    return request.priority;
  }

  Object getTag() {
    return tag;
  }
}
