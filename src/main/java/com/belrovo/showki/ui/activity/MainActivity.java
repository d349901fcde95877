/*
 * Hosts four bottom tabs, each pairing an indicator view, an icon and a fragment created on first
 * use and placed in R.id.fl_fragment. Every tab switch goes through changeTab, whether it comes
 * from a click, a TabSelectedEvent posted on the shared dispatcher, the launch extra or a new
 * intent. changeTab hides the previous tab and shows the chosen one in one fragment transaction.
 * The tab index is the shared key: positions 0 to 3 select the same slot in views, imgBottoms,
 * normalIcons, selectedIcons and the fragments map, so these orders must stay aligned.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindViews;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.ui.fragment.GoodsFragment;
import com.belrovo.showki.ui.fragment.MineFragment;
import com.belrovo.showki.ui.fragment.MyHabitFragment;
import com.belrovo.showki.ui.fragment.MyLifeTreeFragment;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.CloseAllEvent;
import unnamed.EventDispatcherHolder;
import com.squareup.otto.Subscribe;
import unnamed.TabFragment;
import unnamed.TabSelectedEvent;

public class MainActivity extends BaseActivity {

    /**
     * Filled by the generated binding in annotation order, so index 0 is habit, 1 tree, 2 goods
     * and 3 mine, matching the icon arrays and the switch in changeTab.
     */
    @BindViews({R.id.view_habit, R.id.view_tree, R.id.view_goods, R.id.view_mine})
    List<View>        views;
    @BindViews({R.id.img_habit, R.id.img_tree, R.id.img_goods, R.id.img_mine})
    List<ImageView>   imgBottoms;

    /**
     * Tab requested by the latest intent's "key_type" extra, or 0 when the extra is absent.
     */
    private int                   tabType;
    /**
     * Fragments created so far, keyed by tab position; a missing key means that tab has never been
     * shown.
     */
    private SparseArray<TabFragment> fragments;

    private final int[] normalIcons = new int[]{
            R.drawable.ic_main_habit_normal,
            R.drawable.ic_main_tree_normal,
            R.drawable.ic_main_goods_normal,
            R.drawable.ic_main_mine_normal,
    };
    private final int[] selectedIcons = new int[]{
            R.drawable.ic_main_habit_selected,
            R.drawable.ic_main_tree_selected,
            R.drawable.ic_main_goods_selected,
            R.drawable.ic_main_mine_selected,
    };
    /**
     * -1 means no tab is shown yet, so the first changeTab call has nothing to hide.
     */
    private int currentTab =-1;

    /**
     * Passes the starting tab as the "key_type" extra, which initViews and onNewIntent read back;
     * values outside 0 to 3 would fail in changeTab's list lookups.
     */
    public static void start(Context context,int type) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("key_type",type);
        context.startActivity(starter);
    }

    /**
     * Example: moving from tab 2 to tab 0 restores icon 2, hides view 2 and its GoodsFragment,
     * then highlights icon 0 and adds a new MyHabitFragment if none exists yet. Reselecting the
     * current tab hides and then shows the same fragment in one transaction, so it ends visible.
     */
    @Subscribe
    public void changeTab(TabSelectedEvent event) {
        FragmentTransaction txn = getSupportFragmentManager().beginTransaction();
        if (currentTab != -1) {
            views.get(currentTab).setVisibility(View.GONE);
            imgBottoms.get(currentTab).setImageResource(normalIcons[currentTab]);
            if (fragments.get(currentTab) != null) {
                txn.hide(fragments.get(currentTab));
            }

        }
        currentTab = event.getPosition();
        views.get(currentTab).setVisibility(View.VISIBLE);
        imgBottoms.get(currentTab).setImageResource(selectedIcons[currentTab]);
        // fragments are created lazily on first selection, then only shown/hidden
        if (fragments.get(currentTab) == null) {
            switch (currentTab) {
                case 0:
                    fragments.put(currentTab, MyHabitFragment.newInstance());
                    break;
                case 1:
                    fragments.put(currentTab, MyLifeTreeFragment.newInstance());
                    break;
                case 2:
                    fragments.put(currentTab, GoodsFragment.newInstance());
                    break;
                case 3:
                    fragments.put(currentTab, MineFragment.newInstance());
                    break;

            }
            txn.add(R.id.fl_fragment, fragments.get(currentTab));

        } else {
            txn.show(fragments.get(currentTab));
        }
        // The hide, add and show steps are queued on one transaction and applied by this single
        // commit, so the outgoing and incoming fragments change together.
        txn.commit();
    }

    @Override
    public void finish() {
        // Posts a CloseAllEvent each time this activity finishes, before the normal finish runs.
        EventDispatcherHolder.getInstance().post(new CloseAllEvent());
        super.finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        requestPhoneAndStoragePermission();
        App.getInstance().setReady(true);
        // Registration lets a TabSelectedEvent posted elsewhere reach changeTab; onDestroy undoes
        // it.
        EventDispatcherHolder.getInstance().register(this);
        // The map must exist before changeTab runs below, because changeTab reads it.
        fragments = new SparseArray<>();
        tabType = getIntent().getIntExtra("key_type",0);
        changeTab(new TabSelectedEvent(tabType));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @OnClick
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Each tab row maps to its fixed position; the home button posts CloseAllEvent before
        // opening HomeActivity.
        switch (view.getId()) {
            case R.id.rl_habit:
                changeTab(new TabSelectedEvent(0));
                break;
            case R.id.rl_tree:
                changeTab(new TabSelectedEvent(1));
                break;
            case R.id.rl_goods:
                changeTab(new TabSelectedEvent(2));
                break;
            case R.id.rl_mine:
                changeTab(new TabSelectedEvent(3));
                break;
            case R.id.img_home:
                EventDispatcherHolder.getInstance().post(new CloseAllEvent());
                HomeActivity.startHome(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcherHolder.getInstance().unregister(this);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras rather than the ones from the
        // original launch.
        setIntent(intent);
        tabType = intent.getIntExtra("key_type",0);
        changeTab(new TabSelectedEvent(tabType));

    }
}
