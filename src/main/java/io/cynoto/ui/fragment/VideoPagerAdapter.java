package io.cynoto.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** The video page's tab pages, titled as the tab row shows them. */
class VideoPagerAdapter extends FragmentPagerAdapter {

    final VideoFragment fragment;

    VideoPagerAdapter(final VideoFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.tabTitles.get(position);
    }
}
