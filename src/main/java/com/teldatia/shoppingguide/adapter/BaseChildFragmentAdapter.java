/*
 * Serves a fixed set of fragments to a ViewPager, each with a tab title. Titles and pages are two
 * parallel lists that setData replaces together; the page count follows the pages list, and the
 * title for position i is read from the titles list, so that list must be at least as long as the
 * pages list.
 */
package com.teldatia.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager, each titled from the list of titles.
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();
    private List<? extends Fragment> pages = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    /**
     * Keeps both lists by reference; changing them later without calling setData again changes
     * what the pager reads, but the pager is not told.
     */
    public void setData(List<String> titles, List<? extends Fragment> pages) {
        this.titles = titles;
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
