/*
 * Supplies a view pager with fragments from a caller-supplied list. The page count is cached from
 * the list size when the adapter is built and again in updateFragment.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ContentPagerAdapter extends FragmentStatePagerAdapter {
    public int count = 1;
    public Fragment fragment = new Fragment();
    public List<Fragment> mFragmentList;

    /**
     * Returning -2 (PagerAdapter.POSITION_NONE) marks every page as gone, so notifyDataSetChanged
     * rebuilds all pages from the current list.
     */
    public int getItemPosition(Object obj) {
        return -2;
    }

    public ContentPagerAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.mFragmentList = fragments;
        this.count = fragments.size();
    }

    public Fragment getItem(int position) {
        try {
            // Positions outside zero to count minus one yield null rather than an exception.
            if (position < 0 || this.count <= position) {
                return null;
            }
            // Remembers the last fragment handed out, so the catch branch can return it.
            this.fragment = this.mFragmentList.get(position);
            return this.fragment;
        } catch (Exception unused) {
            // If the list lookup fails, the previously returned fragment is reused. Before any
            // successful call, this is a blank Fragment.
            return this.fragment;
        }
    }

    public int getCount() {
        return this.count;
    }

    public void updateFragment(List<Fragment> fragments) {
        this.mFragmentList = fragments;
        this.count = fragments.size();
    }
}
