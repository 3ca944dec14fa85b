/*
 * Concrete binding for the prayer-timing layout. It gives each view id a fixed slot, walks the
 * view tree once to collect the views, and hands them to the parent constructor. The layout binds
 * no variables and watches no fields, so the rebind cycle only tracks a dirty flag. The
 * constructor calls invalidateAll, which sets the flag and asks for a rebind, and executeBindings
 * later clears the flag without touching any view. hasPendingBindings reports the flag, and every
 * read or write of it holds the object's lock.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;

public class ActivityPrayerTimingBindingImpl extends ActivityPrayerTimingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Each id gets a fixed index in the bindings array, and index 0 is kept for the root. The
        // 34 ids therefore use 1 to 34, and the array needs 35 entries. For example,
        // R.id.asar_notification maps to slot 24, and the private constructor passes that slot as
        // its first view argument, asarNotification.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.iv_title, 3);
        sViewsWithIds.put(R.id.rel_header, 4);
        sViewsWithIds.put(R.id.rel_top, 5);
        sViewsWithIds.put(R.id.tv_hijri_day, 6);
        sViewsWithIds.put(R.id.tv_hijri_year, 7);
        sViewsWithIds.put(R.id.tv_date, 8);
        sViewsWithIds.put(R.id.linear_center, 9);
        sViewsWithIds.put(R.id.tv_prayer_time, 10);
        sViewsWithIds.put(R.id.tv_prayer_remaining_time, 11);
        sViewsWithIds.put(R.id.tv_top_sunrise, 12);
        sViewsWithIds.put(R.id.tv_top_sunset, 13);
        sViewsWithIds.put(R.id.rel_title, 14);
        sViewsWithIds.put(R.id.linear_timing, 15);
        sViewsWithIds.put(R.id.rel_fajar, 16);
        sViewsWithIds.put(R.id.tv_time, 17);
        sViewsWithIds.put(R.id.fajar_notification, 18);
        sViewsWithIds.put(R.id.rel_dhuhr, 19);
        sViewsWithIds.put(R.id.tv_time_dhuhr, 20);
        sViewsWithIds.put(R.id.dhuhr_notification, 21);
        sViewsWithIds.put(R.id.rel_asr, 22);
        sViewsWithIds.put(R.id.tv_time_asar, 23);
        sViewsWithIds.put(R.id.asar_notification, 24);
        sViewsWithIds.put(R.id.rel_maghrib, 25);
        sViewsWithIds.put(R.id.tv_time_maghrib, 26);
        sViewsWithIds.put(R.id.maghrib_notification, 27);
        sViewsWithIds.put(R.id.rel_isha, 28);
        sViewsWithIds.put(R.id.tv_time_isha, 29);
        sViewsWithIds.put(R.id.isha_notification, 30);
        sViewsWithIds.put(R.id.linear_sunset_timing, 31);
        sViewsWithIds.put(R.id.tv_time_sunrise, 32);
        sViewsWithIds.put(R.id.tv_time_sunset, 33);
        sViewsWithIds.put(R.id.relativeads, 34);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks root once and puts each view whose id is in sViewsWithIds into its slot.
     * The size 35 is one more than the highest slot, 34.
     */
    public ActivityPrayerTimingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent expects and orders the slots to match the parent's
     * alphabetical parameters, so slot numbers here jump around. The 0 means no observable fields
     * are tracked.
     */
    private ActivityPrayerTimingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[24]
            , (android.widget.Switch) bindings[21]
            , (android.widget.Switch) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Switch) bindings[30]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Switch) bindings[27]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the root RelativeLayout. It is kept privately because no public field names
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root. setRootTag then stores this
        // binding on the root, so later lookups from that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings returns true until the first
        // executeBindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0, replacing the all-ones start value; any nonzero value counts as
        // pending. The lock keeps this write from racing the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. It schedules executeBindings rather than running it on the
        // spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from an invalidateAll call, including the one in the constructor, until
        // executeBindings has cleared the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so there is nothing to store, and neither the id nor
        // the value is examined.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields nothing here can change, so no rebind is ever requested from
        // this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind. No expression writes to the views, so each keeps
        // whatever the layout or a caller gave it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
