/*
 * Exposes one fixed text through LiveData: the constructor sets it once and getText returns it
 * typed as LiveData, so callers get no setter.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.ui.slideshow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SlideshowViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public SlideshowViewModel() {
        mText = new MutableLiveData<>();
        // setValue is LiveData's main-thread update, so this relies on the view model being
        // constructed on the main thread.
        mText.setValue("This is slideshow fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
