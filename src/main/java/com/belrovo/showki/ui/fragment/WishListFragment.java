/*
 * Shows a paged list of wishes whose request kind depends on an int list type. Types 1, 2 and 3
 * map to fixed request names, and any other value uses the selected-friend request with an
 * optional friend id. Paging works like the other list screens: pull-down reloads page 1, pull-up
 * loads the next page, and a page shorter than 30 rows ends pull-up. Tapping a row opens either
 * the own-wish or the friend-wish detail screen by type. The fragment is registered on the event
 * bus from initViews until onDestroyView, so a WishListRefreshEvent can trigger a reload.
 */
package com.belrovo.showki.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.model.WishDetailModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.activity.FriendWishDetailActivity;
import com.belrovo.showki.ui.activity.MyWishDetailActivity;
import com.belrovo.showki.ui.adapter.WishListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.TabFragment;
import unnamed.BaseRecyclerAdapter;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.FriendPagedParams;
import com.squareup.otto.Subscribe;
import unnamed.UserPrefs;
import unnamed.WishListRefreshEvent;

/**
 * 我的购物心愿单、朋友单，丘比特单
 */
public class WishListFragment extends TabFragment {

    @BindView(R.id.pr_scrollView) PullToRefreshNestedScrollView prScrollView;
    @BindView(R.id.rv_wish_list) RecyclerView rvWish;
    @BindView(R.id.text_empty) TextView textEmpty;

    /**
     * Holds the runtime class name; nothing here reads it.
     */
    private final String logTag = getClass().getName();

    /**
     * Rows from every page loaded since the last page-1 result. Each adapter is built over this
     * list, and click positions index into it.
     */
    private List<WishDetailModel> wishes;
    private WishListAdapter adapter;

    /**
     * Read from "key_type" and used to pick the request name, the detail screen and the statistics
     * page name.
     */
    private int listType;//1、2、3、4
    private int page = 1;
    private View footView;
    private UserInfoModel user;
    private String requestType;
    /**
     * Null unless the fragment was made with newInstanceWithFriend; it is sent as-is in the
     * request parameters.
     */
    private String friendId;

    /**
     * Leaves "key_friend_id" unset, so friendId reads as null.
     */
    public static WishListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        WishListFragment fragment = new WishListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取好友心愿单所必需的userid
     */
    public static WishListFragment newInstanceWithFriend(int type, String friendId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        bundle.putString("key_friend_id", friendId);
        WishListFragment fragment = new WishListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 数据请求
     *
     * @param sendCacheRequest 是否发送缓存请求
     */
    private void loadWishes(boolean sendCacheRequest) {
        // Builds the request from requestType, the user id, friendId and the current page, so
        // initViews must have set them first.
        ApiRequests.requestPagedListWithCache(FriendPagedParams.buildFriendPagedParams(requestType, user.getUser_id(), friendId, page), WishDetailModel.class,
                sendCacheRequest).compose(bindToLifecycle()).subscribe(new Action1<List<WishDetailModel>>() {
            @Override public void call(List<WishDetailModel> value) {
                prScrollView.onRefreshComplete();
                // Page 1 clears old rows first. An empty first page shows the empty text and
                // allows only pull-down.
                if (page == 1) {
                    wishes.clear();
                    if (CollectionUtil.isEmpty(value)) {
                        setupRecyclerView();
                        textEmpty.setVisibility(View.VISIBLE);
                        prScrollView.setMode(Mode.PULL_FROM_START);
                        return;
                    }
                }
                textEmpty.setVisibility(View.GONE);
                wishes.addAll(value);
                setupRecyclerView();
                // Fewer than 30 rows marks the last page: for example, 8 rows are appended, the
                // footer is added and pull-up stops until a pull-down sets BOTH.
                if (value.size() < 30) {
                    adapter.addFooterView(footView);
                    prScrollView.setMode(Mode.PULL_FROM_START);
                }
            }
        }, new Action1<Throwable>() {
            @Override public void call(Throwable e) {
                prScrollView.onRefreshComplete();
                // A failed later page is asked for again by the next pull-up.
                if (page > 1) {
                    page--;
                }
                // The empty text appears only when no rows have been loaded; earlier pages stay
                // visible after an error.
                if (CollectionUtil.isEmpty(wishes)) {
                    textEmpty.setVisibility(View.VISIBLE);
                    prScrollView.setMode(Mode.PULL_FROM_START);
                }
                handleError(e);
            }
        });
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // Never asks for cached data; the caller has already raised page.
        loadWishes(false);
    }

    private void setupRecyclerView() {
        // Only the layout manager and the nested-scrolling switch are set once. Every call builds
        // a new adapter over the same list and attaches the click listener again.
        if (adapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            rvWish.setLayoutManager(linearLayoutManager);
            rvWish.setNestedScrollingEnabled(false);
        }
        adapter = new WishListAdapter(this, wishes);
        rvWish.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // Types 2, 3 and 4 open the friend detail screen with the row's user id and wish
                // id. Type 1 passes the whole model to the own-wish screen; other types do
                // nothing.
                if (listType == 2 || listType == 4 || listType == 3) {
                    WishDetailModel model = wishes.get(position);
                    FriendWishDetailActivity.start(activity, model.getUser_id(), model.getId());
                }
                if (listType == 1) {
                    MyWishDetailActivity.start(activity, wishes.get(position));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wish_list;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventDispatcherHolder.getInstance().register(this);
        user = UserPrefs.getInstance().getUserInfo();
        listType = getArguments().getInt("key_type");
        friendId = getArguments().getString("key_friend_id", null);
        // Any type other than 1, 2 or 3, including 4, falls to the last branch.
        if (listType == 1) {
            requestType = "MyWish";
        } else if (listType == 2) {
            requestType = "FriendWishList";
        } else if (listType == 3) {
            requestType = "MyCupid";
        } else {
            requestType = "SelectedFriendList";
        }
        footView = activity.getLayoutInflater().inflate(R.layout.load_footview_default, null);
        wishes = new ArrayList<>();
        setupRecyclerView();
        // After 300 ms, setRefreshing starts the first load through the pull-down listener.
        prScrollView.postDelayed(new Runnable() {
            @Override public void run() {
                prScrollView.setRefreshing();
            }
        }, 300);
    }

    @Override
    protected void initData() {
            prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                    // Pull-down restarts at page 1, turns pull-up back on and removes the footer.
                    // It asks for cached data only when there is no network.
                    page = 1;
                    prScrollView.setMode(Mode.BOTH);
                    if (adapter != null) {
                        adapter.removeFooterView();
                    }
                    loadWishes(!hasNetwork());
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                    // The page is raised only when the network check passes; on error the callback
                    // lowers it again.
                    if (checkNetworkForRefresh(prScrollView)) {
                        page++;
                        loadMore();
                    }
                }
            });
    }

    @Override
    protected String getPageName() {
        // Types 1 to 3 return a statistics string; type 4 and any other value return null.
        if (listType == 1) {
            return getString(R.string.statistics_my_wish_list);
        } else if (listType == 2) {
            return getString(R.string.statistics_friend_wish_list);
        } else if (listType == 3) {
            return getString(R.string.statistics_cupid_wish_list);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventDispatcherHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void refresh(WishListRefreshEvent event) {
        prScrollView.setRefreshing();
    }
}
