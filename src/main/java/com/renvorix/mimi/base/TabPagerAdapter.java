/*
 * FragmentPagerAdapter that pairs each fragment with a title by index, with the titles list
 * supplying the page titles.
 */
package com.renvorix.mimi.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 配合 TabLayout.setupWithViewPager 使用的 Fragment 适配器，标题即 Tab 文字
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragList;
    private List<String> titles;

    public TabPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragList, List<String> titles) {
        super(fm, behavior);
        this.fragList = fragList;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from fragList, so titles needs at least as many entries. For
        // example, three fragments with two titles fail on getPageTitle(2).
        return fragList == null ? 0 : fragList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
