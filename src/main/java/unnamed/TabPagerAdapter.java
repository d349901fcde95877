/*
 * Subclasses must return TabFragment pages from getItem.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter over TabFragment pages; subclasses give the pages, their count and titles.
 */
public abstract class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * The FragmentManager is the one that hosts the pager's pages.
     */
    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The narrowed return type makes every page a TabFragment.
     */
    @Override
    public abstract TabFragment getItem(int position);
}
