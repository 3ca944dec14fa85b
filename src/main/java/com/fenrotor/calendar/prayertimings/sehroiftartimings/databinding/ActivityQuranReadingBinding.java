/*
 * Typed view holder for activity_quran_reading: back and play images, the ivTitle TextView, a
 * RecyclerView, a separator View and the adView FrameLayout, all final and set in the constructor.
 * The inflate and bind helpers all resolve to R.layout.activity_quran_reading. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(). ActivityQuranReadingBindingImpl
 * supplies the views.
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

public abstract class ActivityQuranReadingBinding extends ViewDataBinding {

  @NonNull public final FrameLayout adView;

  @NonNull public final ImageView ivBack;

  @NonNull public final ImageView ivPlay;

  /**
   * Holds the TextView from slot 2 of the Impl's mapped array (id iv_title).
   */
  @NonNull public final TextView ivTitle;

  @NonNull public final RecyclerView rvRecycler;

  @NonNull public final View seprator;

  protected ActivityQuranReadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adView, ImageView ivBack, ImageView ivPlay, TextView ivTitle,
      RecyclerView rvRecycler, View seprator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.ivTitle = ivTitle;
    this.rvRecycler = rvRecycler;
    this.seprator = seprator;
  }

  @NonNull
  public static ActivityQuranReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller attaches the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuranReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuranReadingBinding>inflateInternal(inflater, R.layout.activity_quran_reading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuranReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuranReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is detached and carries no parent
    // layout params.
    return ViewDataBinding.<ActivityQuranReadingBinding>inflateInternal(inflater, R.layout.activity_quran_reading, null, false, component);
  }

  public static ActivityQuranReadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuranReadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type relies on the view coming from activity_quran_reading.
    return (ActivityQuranReadingBinding)bind(component, view, R.layout.activity_quran_reading);
  }
}
