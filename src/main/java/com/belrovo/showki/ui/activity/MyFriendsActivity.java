/*
 * Lists the current user's friends in a pull-to-refresh list paged 30 at a time, shows a badge
 * with the number of pending friend requests, and opens the new-friend, add-friend and per-friend
 * screens. A pull-down resets to page 1. When online it fetches both the request count and a fresh
 * list; when offline it reads the cached list. A pull-up advances the page only after the
 * inherited network check passes. Any RefreshEvent on the shared dispatcher restarts the
 * pull-down; the subscription lasts from initViews until onDestroy.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.FriendInfoListModel;
import com.belrovo.showki.model.FriendInfoModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.MyFriendsAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.FriendListRequest;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.RefreshEvent;
import com.squareup.otto.Subscribe;
import unnamed.BaseRecyclerAdapter;
import unnamed.UserPrefs;

public class MyFriendsActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView                         imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_actionbar_right_title)
    TextView textAddFriend;
    @BindView(R.id.text_new_friend)
    TextView textNewFriend;
    @BindView(R.id.rl_new_friend)
    RelativeLayout                    rlNewFriend;
    @BindView(R.id.pr_scrollView)
    PullToRefreshNestedScrollView     prScrollView;
    @BindView(R.id.rv_my_friend)
    RecyclerView                      rvFriends;
    @BindView(R.id.text_empty)
    TextView textEmpty;

    private       UserInfoModel     user;
    /**
     * One list handed to each adapter instance; loads clear or extend it in place.
     */
    private       List<FriendInfoModel> friends;
    private       MyFriendsAdapter adapter;
    private       View             footView;
    /**
     * Holds the runtime class name and is used only as the debug log tag.
     */
    private final String           TAG                = getClass().getName();
    /**
     * Passed to NewFriendActivity.start together with this activity.
     */
    private final int              newFriendRequestCode = 100;

    /**
     * 1-based page of the last requested friend-list page; the pending-request count always asks
     * for page 1.
     */
    private int page = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyFriendsActivity.class);
        context.startActivity(starter);
    }

    /**
     * useCache is passed on to requestDataWithCache. Pull-down passes true only when offline;
     * every other call passes false through reloadFriends. Both request kinds use
     * FriendListRequest and differ only in the "MyFriend" or "NewFriendAsk" type string.
     */
    private void loadFriends(boolean useCache) {
        ApiRequests.requestDataWithCache(FriendListRequest.buildParams(
                "MyFriend", user.getUser_id(), page), FriendInfoListModel.class, useCache)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<FriendInfoListModel>() {
                    @Override
                    public void call(FriendInfoListModel model) {
                        prScrollView.onRefreshComplete();
                        List<FriendInfoModel> list = model.getList();
                        // A first page replaces the list. An empty one still rebinds the adapter
                        // so the cleared list is drawn, then shows the empty text and turns off
                        // pull-up.
                        if (page == 1) {
                            friends.clear();
                            if (CollectionUtil.isEmpty(list)) {
                                setupAdapter();
                                textEmpty.setVisibility(View.VISIBLE);
                                prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                return;
                            }
                        }
                        textEmpty.setVisibility(View.GONE);
                        friends.addAll(list);
                        setupAdapter();
                        // a short page means there is nothing more to load
                        if (list.size() < 30) {
                            // Example: 30 friends on page 1 keep pull-up on; 7 friends on page 2
                            // are appended, the end footer is added and only pull-down remains.
                            prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            adapter.addFooterView(footView);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        prScrollView.onRefreshComplete();
                        // A failed later page is asked for again on the next pull-up.
                        if (page > 1) page--;
                        // The empty text appears only when nothing is listed, so a failed later
                        // page keeps what is already shown.
                        if (CollectionUtil.isEmpty(friends)) {
                            textEmpty.setVisibility(View.VISIBLE);
                            prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        handleError(throwable);
                    }
                });
    }

    private void reloadFriends() {
        loadFriends(false);
    }

    /**
     * getNu carries the pending request count. Above zero it is shown on the badge; otherwise the
     * badge is hidden. A failed request also hides the badge and only logs the error, without the
     * handleError call the list load uses.
     */
    private void loadNewFriendCount() {
        ApiRequests.requestData(FriendListRequest.buildParams(
                "NewFriendAsk", user.getUser_id(), 1), FriendInfoListModel.class)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<FriendInfoListModel>() {
                    @Override
                    public void call(FriendInfoListModel model) {
                        if (model.getNu() > 0) {
                            textNewFriend.setVisibility(View.VISIBLE);
                            textNewFriend.setText(String.valueOf(model.getNu()));
                        } else {
                            textNewFriend.setVisibility(View.GONE);
                            textNewFriend.setText(String.valueOf(model.getNu()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        textNewFriend.setVisibility(View.GONE);
                        textNewFriend.setText(String.valueOf(0));
                        Logger.logDebug(TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * The layout manager, the nested-scroll setting and the divider are set only on the first
     * call, because adding the decoration again would stack another divider. A new adapter is
     * built and given a click listener on every call.
     */
    private void setupAdapter() {
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvFriends.setLayoutManager(manager);
            rvFriends.setNestedScrollingEnabled(false);
            rvFriends.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        }
        adapter = new MyFriendsAdapter(this, friends);
        rvFriends.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes friends; the tapped friend's model is passed to
                // FriendLifeTreeActivity.
                FriendLifeTreeActivity.start(MyFriendsActivity.this, friends.get(position));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friends;
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_my_friends);
    }

    @Override
    protected void initViews() {
        EventDispatcherHolder.getInstance().register(this);
        textTitle.setText(getString(R.string.my_friend));
        textAddFriend.setText(getString(R.string.add_friend));
        user = UserPrefs.getInstance().getUserInfo();
        // End-of-list footer; it is added after a short page and removed on the next pull-down.
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);
        friends = new ArrayList<>();
        setupAdapter();

        // The first load starts 300 ms later by setting the scroll view refreshing, which runs the
        // pull-down listener set in initData.
        prScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                prScrollView.setRefreshing();
            }
        }, 300);
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        rlNewFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NewFriendActivity.start(MyFriendsActivity.this, newFriendRequestCode);
            }
        });
        textAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AddFriendActivity.start(MyFriendsActivity.this);
            }
        });
        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                page = 1;
                if (adapter != null) adapter.removeFooterView();
                // Pull-up is turned back on and the footer removed, undoing what a short last page
                // set.
                prScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                // fetch fresh data when possible, otherwise fall back to the cached list
                if (NetworkUtil.isConnected()) {
                    loadNewFriendCount();
                    reloadFriends();
                } else {
                    loadFriends(true);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // The page advances only when checkNetworkForRefresh(prScrollView) returns true;
                // otherwise nothing is requested.
                if (checkNetworkForRefresh(prScrollView)) {
                    page++;
                    reloadFriends();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcherHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void refresh(RefreshEvent event) {
        // Any RefreshEvent replays the pull-down path, reloading from page 1 and, when online,
        // refreshing the request count.
        prScrollView.setRefreshing();
    }
}
