/*
 * Binds the activity_compass layout to four typed view fields: the back button, the dial, the
 * needle and the Qibla text. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id. bind() wraps a view that was already inflated from that layout. The overloads
 * that take no component pass DataBindingUtil.getDefaultComponent(). CompassActivity gets its
 * instance from DataBindingUtil.setContentView and only reads the fields.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;

public abstract class ActivityCompassBinding extends ViewDataBinding {

  @NonNull public final ImageView ivBack;

  @NonNull public final ImageView ivDial;

  @NonNull public final ImageView ivNeedle;

  @NonNull public final TextView tvQiblaDegree;

  /**
   * The views are set once here, and the final fields never change afterwards.
   */
  protected ActivityCompassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivDial, ImageView ivNeedle, TextView tvQiblaDegree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivDial = ivDial;
    this.ivNeedle = ivNeedle;
    this.tvQiblaDegree = tvQiblaDegree;
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCompassBinding>inflateInternal(inflater, R.layout.activity_compass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is not attached and gets no layout params from a parent.
    return ViewDataBinding.<ActivityCompassBinding>inflateInternal(inflater, R.layout.activity_compass, null, false, component);
  }

  public static ActivityCompassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompassBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind uses the layout id to choose the matching binding, and the result is cast to
    // this type. The view must therefore come from activity_compass.
    return (ActivityCompassBinding)bind(component, view, R.layout.activity_compass);
  }
}
