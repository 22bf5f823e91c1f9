/*
 * FragmentPagerAdapter over a fixed list of fragments, one page per entry in list order. behavior
 * is passed unchanged to the superclass.
 */
package com.renvorix.mimi.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器（无标题）
 */
public class FragPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragList;

    public FragPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragList) {
        super(fm, behavior);
        this.fragList = fragList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, but getItem assumes the list is non-null.
        return fragList == null ? 0 : fragList.size();
    }
}
