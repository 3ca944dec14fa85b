/*
 * Exposes typed, final references to the nine views with ids in the activity_quraan_view layout,
 * plus static factories that create the binding. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.activity_quraan_view, and the bind overloads reach
 * ViewDataBinding.bind with that id. Both use DataBindingUtil.getDefaultComponent() when no
 * component is supplied. The concrete subclass sets every field once through the protected
 * constructor.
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

public abstract class ActivityQuraanViewBinding extends ViewDataBinding {

  @NonNull public final LinearLayout adLay;

  @NonNull public final FrameLayout adView;

  @NonNull public final RelativeLayout footer;

  @NonNull public final RelativeLayout header;

  @NonNull public final ImageView ivBack;

  @NonNull public final ImageView ivPlay;

  @NonNull public final TextView ivTitle;

  @NonNull public final RecyclerView rvRecycler;

  /**
   * Typed as View rather than a widget subclass, so only View methods are available without a
   * cast.
   */
  @NonNull public final View seprator;

  /**
   * Parameters follow alphabetical field order, so footer comes before header and ivBack before
   * ivPlay. A caller passing views in layout order instead would still compile but mix them up.
   */
  protected ActivityQuraanViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLay, FrameLayout adView, RelativeLayout footer, RelativeLayout header,
      ImageView ivBack, ImageView ivPlay, TextView ivTitle, RecyclerView rvRecycler, View seprator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLay = adLay;
    this.adView = adView;
    this.footer = footer;
    this.header = header;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.ivTitle = ivTitle;
    this.rvRecycler = rvRecycler;
    this.seprator = seprator;
  }

  /**
   * attachToRoot true adds the inflated tree to root, while false uses root only for layout
   * parameters.
   */
  @NonNull
  public static ActivityQuraanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuraanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, and the type parameter assumes
    // that binding is this class.
    return ViewDataBinding.<ActivityQuraanViewBinding>inflateInternal(inflater, R.layout.activity_quraan_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuraanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves to the same inflateInternal call as the four-argument form with root null and
   * attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityQuraanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuraanViewBinding>inflateInternal(inflater, R.layout.activity_quraan_view, null, false, component);
  }

  public static ActivityQuraanViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuraanViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view holds, and the cast assumes
    // the returned binding matches it.
    return (ActivityQuraanViewBinding)bind(component, view, R.layout.activity_quraan_view);
  }
}
