package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name; the Android build generates it to add the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fenrotor.calendar.prayertimings.sehroiftartimings.DataBinderMapperImpl());
  }
}
