/*
 * Hosts the plate pager and answers two calls from plate pages: whether a later plate exists, and
 * a move to it. Both look the pager up by id on every call instead of keeping a field.
 */
package com.renvalio.colorblindtest;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

/**
 * The launcher activity. Its layout holds PlateCollectionFragment, whose pager shows the plates;
 * PlateFragment calls back here to learn whether a plate follows and to move on to it.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public boolean isAvailableNext() {
        ViewPager viewPager = findViewById(R.id.pager);
        // True only when the current index is below the last index. For example, with 24 plates
        // index 22 gives true and index 23 gives false.
        return viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1;
    }

    public void nextQuestion() {
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }
}
