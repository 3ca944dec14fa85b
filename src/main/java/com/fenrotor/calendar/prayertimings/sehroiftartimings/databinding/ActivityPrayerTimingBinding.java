/*
 * Holds typed references to the views with ids in the activity_prayer_timing layout, plus static
 * factories that build the binding. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_prayer_timing, and every bind overload ends in ViewDataBinding.bind with
 * that same layout id. The forms without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass fills the final fields once through
 * the protected constructor, after which they are never reassigned.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;

public abstract class ActivityPrayerTimingBinding extends ViewDataBinding {

  @NonNull public final Switch asarNotification;

  @NonNull public final Switch dhuhrNotification;

  @NonNull public final Switch fajarNotification;

  @NonNull public final RelativeLayout header;

  @NonNull public final Switch ishaNotification;

  @NonNull public final ImageView ivBack;

  @NonNull public final TextView ivTitle;

  @NonNull public final LinearLayout linearCenter;

  @NonNull public final LinearLayout linearSunsetTiming;

  @NonNull public final LinearLayout linearTiming;

  @NonNull public final Switch maghribNotification;

  @NonNull public final RelativeLayout relAsr;

  @NonNull public final RelativeLayout relDhuhr;

  @NonNull public final RelativeLayout relFajar;

  @NonNull public final RelativeLayout relHeader;

  @NonNull public final RelativeLayout relIsha;

  @NonNull public final RelativeLayout relMaghrib;

  @NonNull public final RelativeLayout relTitle;

  @NonNull public final RelativeLayout relTop;

  @NonNull public final RelativeLayout relativeads;

  @NonNull public final TextView tvDate;

  @NonNull public final TextView tvHijriDay;

  @NonNull public final TextView tvHijriYear;

  @NonNull public final TextView tvPrayerRemainingTime;

  @NonNull public final TextView tvPrayerTime;

  @NonNull public final TextView tvTime;

  @NonNull public final TextView tvTimeAsar;

  @NonNull public final TextView tvTimeDhuhr;

  @NonNull public final TextView tvTimeIsha;

  @NonNull public final TextView tvTimeMaghrib;

  @NonNull public final TextView tvTimeSunrise;

  @NonNull public final TextView tvTimeSunset;

  @NonNull public final TextView tvTopSunrise;

  @NonNull public final TextView tvTopSunset;

  /**
   * The view parameters are in alphabetical order of field name, not layout order, so a subclass
   * must pass each view in exactly its slot. Swapping two Switches or two TextViews would still
   * compile but wire the wrong view to the field. _localFieldCount is the number of observable
   * fields the binding watches, and it goes straight to ViewDataBinding.
   */
  protected ActivityPrayerTimingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch asarNotification, Switch dhuhrNotification, Switch fajarNotification,
      RelativeLayout header, Switch ishaNotification, ImageView ivBack, TextView ivTitle,
      LinearLayout linearCenter, LinearLayout linearSunsetTiming, LinearLayout linearTiming,
      Switch maghribNotification, RelativeLayout relAsr, RelativeLayout relDhuhr,
      RelativeLayout relFajar, RelativeLayout relHeader, RelativeLayout relIsha,
      RelativeLayout relMaghrib, RelativeLayout relTitle, RelativeLayout relTop,
      RelativeLayout relativeads, TextView tvDate, TextView tvHijriDay, TextView tvHijriYear,
      TextView tvPrayerRemainingTime, TextView tvPrayerTime, TextView tvTime, TextView tvTimeAsar,
      TextView tvTimeDhuhr, TextView tvTimeIsha, TextView tvTimeMaghrib, TextView tvTimeSunrise,
      TextView tvTimeSunset, TextView tvTopSunrise, TextView tvTopSunset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asarNotification = asarNotification;
    this.dhuhrNotification = dhuhrNotification;
    this.fajarNotification = fajarNotification;
    this.header = header;
    this.ishaNotification = ishaNotification;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.linearCenter = linearCenter;
    this.linearSunsetTiming = linearSunsetTiming;
    this.linearTiming = linearTiming;
    this.maghribNotification = maghribNotification;
    this.relAsr = relAsr;
    this.relDhuhr = relDhuhr;
    this.relFajar = relFajar;
    this.relHeader = relHeader;
    this.relIsha = relIsha;
    this.relMaghrib = relMaghrib;
    this.relTitle = relTitle;
    this.relTop = relTop;
    this.relativeads = relativeads;
    this.tvDate = tvDate;
    this.tvHijriDay = tvHijriDay;
    this.tvHijriYear = tvHijriYear;
    this.tvPrayerRemainingTime = tvPrayerRemainingTime;
    this.tvPrayerTime = tvPrayerTime;
    this.tvTime = tvTime;
    this.tvTimeAsar = tvTimeAsar;
    this.tvTimeDhuhr = tvTimeDhuhr;
    this.tvTimeIsha = tvTimeIsha;
    this.tvTimeMaghrib = tvTimeMaghrib;
    this.tvTimeSunrise = tvTimeSunrise;
    this.tvTimeSunset = tvTimeSunset;
    this.tvTopSunrise = tvTopSunrise;
    this.tvTopSunset = tvTopSunset;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the inflated tree to root, while false uses
   * root only for layout parameters.
   */
  @NonNull
  public static ActivityPrayerTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed on unchanged. inflateInternal inflates the layout and returns
   * the binding made for it, and the type parameter assumes that binding is this class.
   */
  @NonNull
  @Deprecated
  public static ActivityPrayerTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrayerTimingBinding>inflateInternal(inflater, R.layout.activity_prayer_timing, root, attachToRoot, component);
  }

  /**
   * Serves callers with no parent view and resolves to the same inflateInternal call as the
   * four-argument form with root null and attachToRoot false.
   */
  @NonNull
  public static ActivityPrayerTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrayerTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrayerTimingBinding>inflateInternal(inflater, R.layout.activity_prayer_timing, null, false, component);
  }

  /**
   * Gives the binding for a view already inflated from this layout, rather than inflating a new
   * tree, using the default component.
   */
  public static ActivityPrayerTimingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells ViewDataBinding.bind which layout the view came from, and the cast assumes
   * the binding it returns belongs to that layout.
   */
  @Deprecated
  public static ActivityPrayerTimingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrayerTimingBinding)bind(component, view, R.layout.activity_prayer_timing);
  }
}
