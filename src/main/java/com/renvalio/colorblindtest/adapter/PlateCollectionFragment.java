/*
 * Hosts the swipeable plate pager: it inflates a layout that holds a ViewPager, and once the view
 * exists it attaches a PlatePagerAdapter so each page shows one plate fragment.
 */
package com.renvalio.colorblindtest.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renvalio.colorblindtest.R;

public class PlateCollectionFragment extends Fragment {
    PlatePagerAdapter platePagerAdapter;
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The adapter gets the child fragment manager because its page fragments live inside this
        // fragment, and gets the view's context to build page titles.
        platePagerAdapter = new PlatePagerAdapter(getChildFragmentManager(), view.getContext());
        viewPager = view.findViewById(R.id.pager);
        viewPager.setAdapter(platePagerAdapter);
    }
}
