/*
 * Binding base for activity_mosque_map, which exposes no views beyond the root: the constructor
 * only forwards to ViewDataBinding, and callers reach the layout through getRoot(). Every inflate
 * overload reaches inflateInternal with R.layout.activity_mosque_map, and the two-argument forms
 * inflate detached. bind wraps a view already inflated from that layout. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;

public abstract class ActivityMosqueMapBinding extends ViewDataBinding {

  protected ActivityMosqueMapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMosqueMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMosqueMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMosqueMapBinding>inflateInternal(inflater, R.layout.activity_mosque_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMosqueMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMosqueMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMosqueMapBinding>inflateInternal(inflater, R.layout.activity_mosque_map, null, false, component);
  }

  public static ActivityMosqueMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMosqueMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_mosque_map.
    return (ActivityMosqueMapBinding)bind(component, view, R.layout.activity_mosque_map);
  }
}
