/*
 * Typed holder for the activity_tasbeeh_counter views: the back image, progressBar33 and
 * progressBar99, the relTasbeeh RelativeLayout, the tvCount and tvSelect TextViews, a separator
 * and the adView FrameLayout. Each field is final and set once in the constructor. Callers get an
 * instance from the static inflate overloads, which all reach inflateInternal with
 * R.layout.activity_tasbeeh_counter, or from bind on a view already inflated from that layout.
 * Forms without a component use DataBindingUtil.getDefaultComponent(), and
 * ActivityTasbeehCounterBindingImpl supplies the views.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;

public abstract class ActivityTasbeehCounterBinding extends ViewDataBinding {

  @NonNull public final FrameLayout adView;

  @NonNull public final ImageView ivBack;

  @NonNull public final ProgressBar progressBar33;

  @NonNull public final ProgressBar progressBar99;

  @NonNull public final RelativeLayout relTasbeeh;

  @NonNull public final View seprator;

  @NonNull public final TextView tvCount;

  @NonNull public final TextView tvSelect;

  /**
   * Parameters arrive in alphabetical field order, not layout order, so the Impl passes slot 4 as
   * progressBar33 and slot 3 as progressBar99.
   */
  protected ActivityTasbeehCounterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adView, ImageView ivBack, ProgressBar progressBar33,
      ProgressBar progressBar99, RelativeLayout relTasbeeh, View seprator, TextView tvCount,
      TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.ivBack = ivBack;
    this.progressBar33 = progressBar33;
    this.progressBar99 = progressBar99;
    this.relTasbeeh = relTasbeeh;
    this.seprator = seprator;
    this.tvCount = tvCount;
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static ActivityTasbeehCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, which holds the layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTasbeehCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTasbeehCounterBinding>inflateInternal(inflater, R.layout.activity_tasbeeh_counter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTasbeehCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTasbeehCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: null parent and attachToRoot false.
    return ViewDataBinding.<ActivityTasbeehCounterBinding>inflateInternal(inflater, R.layout.activity_tasbeeh_counter, null, false, component);
  }

  public static ActivityTasbeehCounterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTasbeehCounterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTasbeehCounterBinding)bind(component, view, R.layout.activity_tasbeeh_counter);
  }
}
