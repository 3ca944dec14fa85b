package com.fenrotor.calendar.prayertimings.sehroiftartimings;

/**
 * Triggers the data binding annotation processing to generate
 * {@link DataBinderMapperImpl} and
 *   {@link androidx.databinding.DataBindingComponent}.
 */
// Binding Class List: activity_compass -> com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityCompassBindingImpl,
// Binding Class List: activity_hadith -> com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityHadithBindingImpl,
// Binding Class List: activity_mosque_map -> com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityMosqueMapBindingImpl,
// Binding Class List: activity_names -> com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityNamesBindingImpl,
// Binding Class List: activity_prayer_timing -> com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityPrayerTimingBindingImpl,
// Binding Class List: activity_quraan_surah -> com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityQuraanSurahBindingImpl,
// Binding Class List: activity_quraan_view -> com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityQuraanViewBindingImpl,
// Binding Class List: activity_quran_reading -> com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityQuranReadingBindingImpl,
// Binding Class List: activity_tasbeeh_counter -> com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityTasbeehCounterBindingImpl,
public class DataBindingTriggerClass {
}
