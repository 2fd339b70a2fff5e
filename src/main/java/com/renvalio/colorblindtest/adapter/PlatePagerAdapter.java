/*
 * Gives the pager one PlateFragment per QuestionDB entry, passes each page its position as the
 * question index, and titles pages with a numbered label.
 */
package com.renvalio.colorblindtest.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renvalio.colorblindtest.R;
import com.renvalio.colorblindtest.question.QuestionDB;

public class PlatePagerAdapter extends FragmentStatePagerAdapter {
    private Context context;

    public PlatePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new PlateFragment();
        Bundle args = new Bundle();
        // The position is the index PlateFragment looks up in QuestionDB, so page order equals
        // question order.
        args.putInt(PlateFragment.ARG_OBJECT, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return QuestionDB.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles count from one: position 0 gives the plate label followed by 1.
        return this.context.getString(R.string.plate)+(position+1);
    }
}
