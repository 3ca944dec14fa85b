/*
 * Declares the only binding id, _all = 0, which DataBinderMapperImpl maps back to its name.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings;

public class BR {
  public static final int _all = 0;
}
