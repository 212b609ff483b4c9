/*
 * Supplies ViewPager pages from two parallel lists, fragments and their tab titles, which
 * addFragment fills before the adapter is attached; the page count is the size of the fragment
 * list.
 */
package com.talraria.melretor.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    public final List fragments = new ArrayList();
    public final List titles = new ArrayList();

    public MainFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Inserts at location, shifting later entries; location must lie between 0 and the current
     * size, as ArrayList.add requires.
     */
    public void addFragment(Fragment fragment, String title, int location) {
        fragments.add(location, fragment);
        titles.add(location, title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return (CharSequence) titles.get(i);
    }
}
