/*
 * Serves a fixed list of page fragments by index, with getCount following the list's size.
 */
package com.brarania.app.gonggao;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the notice screen: system messages, then notices. The tabs take their text from
 * getPageTitle.
 */
public class FragmentXiTo extends FragmentPagerAdapter {

    /**
     * Titles pair with fragments by index: fragment 0 takes the first title and fragment 1 the
     * second.
     */
    private static final String[] TITLES = {"系统消息", "通知公告"};
    private List<Fragment> mFragments;

    public FragmentXiTo(FragmentManager fm, List<Fragment> fragments) {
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
