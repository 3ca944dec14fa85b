/*
 * Exposes typed, final references to the ten views with ids in the activity_quraan_surah layout,
 * among them a RecyclerView and a plain View, plus static factories that produce the binding. The
 * inflate overloads reach ViewDataBinding.inflateInternal with R.layout.activity_quraan_surah, and
 * the bind overloads reach ViewDataBinding.bind with that id. Both supply
 * DataBindingUtil.getDefaultComponent() when no component is given. The protected constructor,
 * called by the concrete subclass, assigns every field exactly once.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;

public abstract class ActivityQuraanSurahBinding extends ViewDataBinding {

  @NonNull public final LinearLayout adLay;

  @NonNull public final FrameLayout adView;

  @NonNull public final RelativeLayout header;

  @NonNull public final ImageView ivBack;

  @NonNull public final TextView ivTitle;

  @NonNull public final LinearLayout linearTitles;

  @NonNull public final RecyclerView rvRecycler;

  /**
   * Typed as View rather than a widget subclass, so callers get only View methods without a cast.
   */
  @NonNull public final View seprator;

  @NonNull public final TextView tvJuzz;

  @NonNull public final TextView tvSurah;

  /**
   * Parameters follow the alphabetical field order, and callers must keep it. Two LinearLayouts or
   * two TextViews in swapped places would still compile but land in the wrong fields.
   */
  protected ActivityQuraanSurahBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLay, FrameLayout adView, RelativeLayout header, ImageView ivBack,
      TextView ivTitle, LinearLayout linearTitles, RecyclerView rvRecycler, View seprator,
      TextView tvJuzz, TextView tvSurah) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLay = adLay;
    this.adView = adView;
    this.header = header;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.linearTitles = linearTitles;
    this.rvRecycler = rvRecycler;
    this.seprator = seprator;
    this.tvJuzz = tvJuzz;
    this.tvSurah = tvSurah;
  }

  /**
   * attachToRoot true adds the inflated tree to root, while false uses root only for layout
   * parameters.
   */
  @NonNull
  public static ActivityQuraanSurahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuraanSurahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, and the type parameter assumes
    // that binding is this class.
    return ViewDataBinding.<ActivityQuraanSurahBinding>inflateInternal(inflater, R.layout.activity_quraan_surah, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuraanSurahBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves to the same inflateInternal call as the four-argument form with root null and
   * attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityQuraanSurahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuraanSurahBinding>inflateInternal(inflater, R.layout.activity_quraan_surah, null, false, component);
  }

  public static ActivityQuraanSurahBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuraanSurahBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view holds, and the cast assumes
    // the returned binding matches it.
    return (ActivityQuraanSurahBinding)bind(component, view, R.layout.activity_quraan_surah);
  }
}
