/*
 * Maps nine activity layouts to their data-binding classes for the binding library. getDataBinder
 * translates an R.layout id through INTERNAL_LAYOUT_ID_LOOKUP into a local code from 1 to 9. It
 * then checks the root view's tag and constructs the matching binding. Layouts it does not know
 * return null, which signals that this mapper does not own them, while collectDependencies
 * supplies the library mappers for other layouts. getLayoutId and convertBrIdToString do the
 * reverse lookups, from a tag to a layout id and from a binding id to a name, through two nested
 * tables.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityCompassBindingImpl;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityHadithBindingImpl;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityMosqueMapBindingImpl;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityNamesBindingImpl;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityPrayerTimingBindingImpl;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityQuraanSurahBindingImpl;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityQuraanViewBindingImpl;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityQuranReadingBindingImpl;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityTasbeehCounterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not one
   * of these layouts". Both getDataBinder overloads rely on this with their "> 0" check.
   */
  private static final int LAYOUT_ACTIVITYCOMPASS = 1;

  private static final int LAYOUT_ACTIVITYHADITH = 2;

  private static final int LAYOUT_ACTIVITYMOSQUEMAP = 3;

  private static final int LAYOUT_ACTIVITYNAMES = 4;

  private static final int LAYOUT_ACTIVITYPRAYERTIMING = 5;

  private static final int LAYOUT_ACTIVITYQURAANSURAH = 6;

  private static final int LAYOUT_ACTIVITYQURAANVIEW = 7;

  private static final int LAYOUT_ACTIVITYQURANREADING = 8;

  private static final int LAYOUT_ACTIVITYTASBEEHCOUNTER = 9;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compass, LAYOUT_ACTIVITYCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hadith, LAYOUT_ACTIVITYHADITH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mosque_map, LAYOUT_ACTIVITYMOSQUEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_names, LAYOUT_ACTIVITYNAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prayer_timing, LAYOUT_ACTIVITYPRAYERTIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quraan_surah, LAYOUT_ACTIVITYQURAANSURAH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quraan_view, LAYOUT_ACTIVITYQURAANVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quran_reading, LAYOUT_ACTIVITYQURANREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tasbeeh_counter, LAYOUT_ACTIVITYTASBEEHCOUNTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_hadith gives 2 and enters the switch. A layout from another
    // module gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws here rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMPASS: {
          // The tag must match this exact string. Any other tag throws IllegalArgumentException
          // instead of falling through to null.
          if ("layout/activity_compass_0".equals(tag)) {
            return new ActivityCompassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHADITH: {
          if ("layout/activity_hadith_0".equals(tag)) {
            return new ActivityHadithBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hadith is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOSQUEMAP: {
          if ("layout/activity_mosque_map_0".equals(tag)) {
            return new ActivityMosqueMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mosque_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAMES: {
          if ("layout/activity_names_0".equals(tag)) {
            return new ActivityNamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_names is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRAYERTIMING: {
          if ("layout/activity_prayer_timing_0".equals(tag)) {
            return new ActivityPrayerTimingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prayer_timing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQURAANSURAH: {
          if ("layout/activity_quraan_surah_0".equals(tag)) {
            return new ActivityQuraanSurahBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quraan_surah is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQURAANVIEW: {
          if ("layout/activity_quraan_view_0".equals(tag)) {
            return new ActivityQuraanViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quraan_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQURANREADING: {
          if ("layout/activity_quran_reading_0".equals(tag)) {
            return new ActivityQuranReadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quran_reading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASBEEHCOUNTER: {
          if ("layout/activity_tasbeeh_counter_0".equals(tag)) {
            return new ActivityTasbeehCounterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tasbeeh_counter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP, since every case inside the
    // switch either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for the nine known layouts this overload only checks that a tag
      // exists and then returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value as an unrecognised tag.
    if (tag == null) {
      return 0;
    }
    // This is the reverse of getDataBinder's tag check: for example, "layout/activity_names_0"
    // gives R.layout.activity_names. The null check avoids unboxing a missing entry.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, so 0 gives "_all" and any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These are the base-adapters mapper and the easyadapter library's mapper, which cover layouts
    // that this class returns null for.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new id.derysudrajat.easyadapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, this table is built only on first use, when convertBrIdToString is first
   * called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact root tags checked in getDataBinder, and values are R.layout ids. Adding a
     * layout means updating this map, INTERNAL_LAYOUT_ID_LOOKUP and the switch together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_compass_0", com.fenrotor.calendar.prayertimings.sehroiftartimings.R.layout.activity_compass);
      sKeys.put("layout/activity_hadith_0", com.fenrotor.calendar.prayertimings.sehroiftartimings.R.layout.activity_hadith);
      sKeys.put("layout/activity_mosque_map_0", com.fenrotor.calendar.prayertimings.sehroiftartimings.R.layout.activity_mosque_map);
      sKeys.put("layout/activity_names_0", com.fenrotor.calendar.prayertimings.sehroiftartimings.R.layout.activity_names);
      sKeys.put("layout/activity_prayer_timing_0", com.fenrotor.calendar.prayertimings.sehroiftartimings.R.layout.activity_prayer_timing);
      sKeys.put("layout/activity_quraan_surah_0", com.fenrotor.calendar.prayertimings.sehroiftartimings.R.layout.activity_quraan_surah);
      sKeys.put("layout/activity_quraan_view_0", com.fenrotor.calendar.prayertimings.sehroiftartimings.R.layout.activity_quraan_view);
      sKeys.put("layout/activity_quran_reading_0", com.fenrotor.calendar.prayertimings.sehroiftartimings.R.layout.activity_quran_reading);
      sKeys.put("layout/activity_tasbeeh_counter_0", com.fenrotor.calendar.prayertimings.sehroiftartimings.R.layout.activity_tasbeeh_counter);
    }
  }
}
