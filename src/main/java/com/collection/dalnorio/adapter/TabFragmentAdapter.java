/*
 * Feeds a ViewPager. The page count comes from EditWidgetConfig.TABS. FragmentPagerAdapter calls
 * getItem only for a page whose fragment it does not already hold, and keeps the fragments it has
 * made.
 */
package com.collection.dalnorio.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.collection.dalnorio.ViewPagerFragment;
import com.collection.dalnorio.edit.EditWidgetConfig;

/**
 * One ViewPagerFragment page per EditWidgetConfig.TABS entry, in tab order.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    public TabFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to TABS.length - 1, so four tabs give pages 0 to 3.
        return new ViewPagerFragment(position);
    }

    @Override
    public int getCount() {
        return EditWidgetConfig.TABS.length;
    }
}
