/*
 * Typed holder for the activity_hadith views: a back image, two RecyclerViews, a separator View
 * and the adView FrameLayout, each final and set once by the constructor. Every inflate overload
 * ends in inflateInternal with R.layout.activity_hadith, and the bind overloads wrap a view that
 * is already inflated. The forms without a component pass DataBindingUtil.getDefaultComponent().
 * The views themselves come from ActivityHadithBindingImpl, which takes them from its mapped
 * array.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;

public abstract class ActivityHadithBinding extends ViewDataBinding {

  @NonNull public final FrameLayout adView;

  @NonNull public final ImageView ivBack;

  @NonNull public final RecyclerView rvDetailsRecycler;

  @NonNull public final RecyclerView rvRecycler;

  @NonNull public final View seprator;

  protected ActivityHadithBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adView, ImageView ivBack, RecyclerView rvDetailsRecycler,
      RecyclerView rvRecycler, View seprator) {
    // _localFieldCount is the number of observable fields the subclass watches;
    // ActivityHadithBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.ivBack = ivBack;
    this.rvDetailsRecycler = rvDetailsRecycler;
    this.rvRecycler = rvRecycler;
    this.seprator = seprator;
  }

  @NonNull
  public static ActivityHadithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHadithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it also supplies layout params for the inflated view, even if
    // attachToRoot is false.
    return ViewDataBinding.<ActivityHadithBinding>inflateInternal(inflater, R.layout.activity_hadith, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHadithBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHadithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached (null root, attachToRoot false), so the caller
    // must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ActivityHadithBinding>inflateInternal(inflater, R.layout.activity_hadith, null, false, component);
  }

  public static ActivityHadithBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHadithBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHadithBinding)bind(component, view, R.layout.activity_hadith);
  }
}
