/*
 * Exposes one fixed text through LiveData: the constructor sets it once and getText returns it
 * typed as LiveData, so callers get no setter.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.ui.gallery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GalleryViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public GalleryViewModel() {
        mText = new MutableLiveData<>();
        // setValue is LiveData's main-thread update, so this relies on the view model being
        // constructed on the main thread.
        mText.setValue("This is gallery fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
