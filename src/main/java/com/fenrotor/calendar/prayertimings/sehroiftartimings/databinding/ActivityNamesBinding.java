/*
 * Typed holder for the activity_names views: back and play images, the RecyclerView, the
 * tvTaptoPlay and tvTaptoPause TextViews, a separator and the adView FrameLayout, each final and
 * assigned once in the constructor. The static inflate overloads all lead to inflateInternal with
 * R.layout.activity_names, and the bind overloads wrap an existing view. The forms without a
 * component fall back to DataBindingUtil.getDefaultComponent(). ActivityNamesBindingImpl fills the
 * fields from its mapped view array.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;

public abstract class ActivityNamesBinding extends ViewDataBinding {

  @NonNull public final FrameLayout adView;

  @NonNull public final ImageView ivBack;

  @NonNull public final ImageView ivPlay;

  @NonNull public final RecyclerView rvRecycler;

  @NonNull public final View seprator;

  @NonNull public final TextView tvTaptoPause;

  @NonNull public final TextView tvTaptoPlay;

  protected ActivityNamesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adView, ImageView ivBack, ImageView ivPlay, RecyclerView rvRecycler,
      View seprator, TextView tvTaptoPause, TextView tvTaptoPlay) {
    // The superclass takes the root and the count of observed fields before the views are stored;
    // ActivityNamesBindingImpl passes 0 because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.rvRecycler = rvRecycler;
    this.seprator = seprator;
    this.tvTaptoPause = tvTaptoPause;
    this.tvTaptoPlay = tvTaptoPlay;
  }

  @NonNull
  public static ActivityNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, which is where the layout id is supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNamesBinding>inflateInternal(inflater, R.layout.activity_names, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params from a container and the caller
    // must attach it.
    return ViewDataBinding.<ActivityNamesBinding>inflateInternal(inflater, R.layout.activity_names, null, false, component);
  }

  public static ActivityNamesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNamesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNamesBinding)bind(component, view, R.layout.activity_names);
  }
}
