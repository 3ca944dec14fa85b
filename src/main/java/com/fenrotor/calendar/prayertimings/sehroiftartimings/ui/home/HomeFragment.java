/*
 * Inflates the home layout for this fragment and obtains a HomeViewModel scoped to it, keeping the
 * inflated view in root as well as returning it to the framework.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;

public class HomeFragment extends Fragment {

    private HomeViewModel homeViewModel;
    View root;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProviders.of(this) scopes the instance to this fragment, so the same
        // HomeViewModel is returned when the view is recreated after a configuration change.
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; true would attach it twice.
        root = inflater.inflate(R.layout.fragment_home, container, false);
        return root;
    }
}
