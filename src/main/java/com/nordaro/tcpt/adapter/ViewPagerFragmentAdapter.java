/*
 * Supplies a fixed, caller-owned list of fragments to a ViewPager by position. The page count is
 * the list size and getItem indexes the list directly, so positions must stay within it.
 */
package com.nordaro.tcpt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 每页一个 Fragment 的 ViewPager 适配器
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
