package com.brarania.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the points screen: the points history, then the gifts. The tabs take their text from
 * getPageTitle.
 */
public class FragmentsAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"积分记录", "礼品兑换"};
    private List<Fragment> mFragments;

    public FragmentsAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
