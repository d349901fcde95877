/*
 * Hosts three wish-list tabs in a ViewPager linked to a SlidingTabLayout. initViews first posts a
 * WishListOpenEvent on the shared dispatcher. It then builds one WishListFragment per tab, with
 * arguments 1, 2 and 3, in the same order as tabTitles, so position i gets fragment i and title i.
 * The back button finishes the activity.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.ui.fragment.WishListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.EventDispatcherHolder;
import unnamed.TabFragment;
import unnamed.TabPagerAdapter;
import unnamed.WishListOpenEvent;

public class MyWishListActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_see)
    LinearLayout llSee;
    @BindView(R.id.tl_wish)
    SlidingTabLayout tlWish;
    @BindView(R.id.vp_wish)
    ViewPager vpWish;

    /**
     * Read through App because field initializers run before the activity has a context; the order
     * of the titles must match the fragments list.
     */
    private final List<String> tabTitles = new ArrayList<String>() {{
        add(App.getInstance().getString(R.string.wish_mine));
        add(App.getInstance().getString(R.string.wish_friend));
        add(App.getInstance().getString(R.string.activity_my_wish_list_cupid));
    }};
    private List<TabFragment> fragments;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyWishListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wish_list;
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
              finish();
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_my_wish_list);
    }

    @Override
    protected void initViews() {
        // Posted each time the views are set up, before the tabs are built.
        EventDispatcherHolder.getInstance().post(new WishListOpenEvent());
        //Tab页初始化
        fragments = new ArrayList<>();
        fragments.add(WishListFragment.newInstance(1));
        fragments.add(WishListFragment.newInstance(2));
        fragments.add(WishListFragment.newInstance(3));
        // getCount comes from fragments while getPageTitle indexes tabTitles, so tabTitles needs
        // at least as many entries as fragments.
        vpWish.setAdapter(new TabPagerAdapter(getSupportFragmentManager()) {
            @Override
            public TabFragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // With a limit of 2, every page keeps both of its neighbours alive, so all three fragments
        // stay created while the user swipes.
        vpWish.setOffscreenPageLimit(2);
        // The adapter must be set first, because SlidingTabLayout builds its tabs from the pager's
        // adapter and titles.
        tlWish.setViewPager(vpWish);
    }
}
