package com.fenrotor.calendar.prayertimings.sehroiftartimings.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * The home fragment's ViewModel. The home values live on MainActivity, so it holds no state.
 */
public class HomeViewModel extends ViewModel {
}
