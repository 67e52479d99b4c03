/*
 * Builds a two-page swipe pager whose pages are created on demand by position; getItem makes a new
 * fragment each time the framework asks.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.featured.FeaturedFragment;

import com.news.shorts.views.fragments.ShortsFragmentFactory;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 1 gets the shorts fragment; 0, and any other value, falls through to
        // FeaturedFragment.
        if (position == 1)
            return ShortsFragmentFactory.newInstance();
        else
            return FeaturedFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }

}
