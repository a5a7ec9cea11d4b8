package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

abstract class a<T> {
  /** Weak reference to the target that also remembers the owning action. */
  static class a_2<M> extends WeakReference<M> {
    final a a;

    /**
     * Holds the action so that a reference taken from the queue leads back to the action whose
     * target was collected.
     */
    public a_2(a action, M referent, ReferenceQueue<? super M> q) {
      super(referent, q);
      this.a = action;
    }
  }

  final Picasso a;
  final Request b;
  final WeakReference<T> c;
  final boolean d;
  final int e;
  final int f;
  final int g;
  final Drawable h;
  final String i;
  final Object j;

  boolean k;
  boolean l;

  a(Picasso picasso, T target, Request request, int memoryPolicy, int networkPolicy,
         int errorResId, Drawable errorDrawable, String key, Object tag, boolean skipCache) {
    this.a = picasso;
    this.b = request;
    // A null target leaves c null, so c() returns null, as it does after the target is collected.
    this.c = target == null ? null : new a_2<>(this, target, picasso.referenceQueue);
    this.e = memoryPolicy;
    this.f = networkPolicy;
    this.d = skipCache;
    this.g = errorResId;
    this.h = errorDrawable;
    this.i = key;
    // falls back to the action itself when no tag is given
    this.j = (tag != null ? tag : this);
  }

  abstract void complete(Bitmap result, Picasso.LoadedFrom from);

  abstract void error();

  // marks the action as cancelled
  void a() {
    // Only sets the flag that e() reports.
    l = true;
  }

  // the request
  Request b() {
    return b;
  }

  // the target, or null once it has been collected
  T c() {
    return c == null ? null : c.get();
  }

  // the key
  String d() {
    return i;
  }

  // whether the action was cancelled
  boolean e() {
    return l;
  }

  boolean f() {
    return k;
  }

  int g() {
    // The memory policy given to the constructor.
    return e;
  }

  int h() {
    // The network policy given to the constructor.
    return f;
  }

  // the owning Picasso instance
  Picasso i() {
    return a;
  }

  // the priority of the request
  Picasso.Priority j() {
    return b.priority;
  }

  // the tag
  Object k() {
    return j;
  }
}
