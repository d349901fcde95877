/*
 * Lists new friends for the signed-in user in pages and lets the user add them. initData wires the
 * back arrow, the add-friend title and a pull-to-refresh listener. Both pull directions share
 * loadFriendList, the page counter and friendList with the adapter. A row's add click goes from
 * the adapter listener to addFriend, which sends the request, marks that row added, redraws only
 * that row and posts a RefreshEvent. Both pull directions check the network first, and the list
 * request never asks for cached data.
 */
package com.belrovo.showki.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.belrovo.showki.ui.adapter.NewFriendAdapter;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.AddFriendParams;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.FriendListRequest;
import unnamed.OnAddFriendListener;
import unnamed.RefreshEvent;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class NewFriendActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;
    @BindView(R.id.pr_scrollView)
    PullToRefreshNestedScrollView prScrollView;
    @BindView(R.id.rv_new_friend)
    RecyclerView rvNewFriend;
    @BindView(R.id.text_empty)
    TextView textEmpty;

    /**
     * Shared with the adapter, so every page is cleared or appended in place.
     */
    private List<FriendInfoModel> friendList;
    private NewFriendAdapter adapter;
    private UserInfoModel userInfo;
    /**
     * 1-based page for the friend list request. It is reset to 1 by pull-down, raised by pull-up,
     * and lowered again when a later page fails.
     */
    private int page = 1;
    private View footView;

    /**
     * Opened for a result; requestCode is passed to startActivityForResult unchanged.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, NewFriendActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected void initViews() {
        textTitle.setText(getString(R.string.new_friend));
        textActionbarRightTitle.setText(getString(R.string.add_friend));
        userInfo = UserPrefs.getInstance().getUserInfo();
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);
        friendList = new ArrayList<>();
        // The 300 ms delay puts the pull view into its refreshing state after setup, and the
        // refresh listener set in initData then loads page 1.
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
        textActionbarRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AddFriendActivity.start(NewFriendActivity.this);
            }
        });
        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                if (!checkNetworkForRefresh(prScrollView)) {
                    return;
                }
                // The page is reset and the footer removed only after the network check passes.
                page = 1;
                if (adapter != null) {
                    adapter.removeFooterView();
                }
                prScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                loadFriendList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                if (!checkNetworkForRefresh(prScrollView)) {
                    return;
                }
                page++;
                loadFriendList();
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_new_friends);
    }

    private void addFriend(final int position) {
        final FriendInfoModel friendInfoModel = friendList.get(position);
        // Rows already marked added are ignored, so repeated clicks send no second request.
        if (friendInfoModel.isAddFriend()) return;
        showLoadingWithMessage(getString(R.string.loading_add_friend));
        ApiRequests.getData(AddFriendParams.buildAddFriendParams(
                userInfo.getUser_id(), friendInfoModel.getUser_id()))
                .compose(bindToLifecycle()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // On success the same object is marked added and written back at its position, and
                // notifyItemChanged redraws only that row.
                dismissLoading();
                friendInfoModel.setAddFriend(true);
                friendList.set(position, friendInfoModel);
                adapter.notifyItemChanged(position);
                ToastUtils.showToast(NewFriendActivity.this, getString(R.string.agree_friend_request));
                // Posts a RefreshEvent through the shared event dispatcher so other subscribers
                // can reload.
                EventDispatcherHolder.getInstance().post(new RefreshEvent());
            }
        }, errorHandler);
    }

    private void loadFriendList() {
        ApiRequests.requestData(FriendListRequest.buildParams(
                "NewFriendAsk", userInfo.getUser_id(), page),
                FriendInfoListModel.class)
                .compose(bindToLifecycle()).subscribe(new Action1<FriendInfoListModel>() {
            @Override
            public void call(FriendInfoListModel friendInfoListModel) {
                prScrollView.onRefreshComplete();
                List<FriendInfoModel> infoList = friendInfoListModel.getList();
                // Page 1 replaces the list. An empty first page still updates the adapter so old
                // rows vanish, then shows the empty text and allows pull-down only.
                if (page == 1) {
                    friendList.clear();
                    if (CollectionUtil.isEmpty(infoList)) {
                        setupAdapter();
                        textEmpty.setVisibility(View.VISIBLE);
                        prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        return;
                    }
                }
                textEmpty.setVisibility(View.GONE);
                friendList.addAll(infoList);
                setupAdapter();
                // Fewer than 30 rows marks the last page. For example, 7 rows add the footer and
                // turn off pull-up, while a full 30 leaves both directions on.
                if (infoList.size() < 30) {
                    adapter.addFooterView(footView);
                    prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                prScrollView.onRefreshComplete();
                // A failed later page is asked for again on the next pull-up.
                if (page > 1) page--;
                // The empty text shows only if no rows were loaded before; otherwise the old rows
                // stay.
                if (CollectionUtil.isEmpty(friendList)) {
                    textEmpty.setVisibility(View.VISIBLE);
                    prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                handleError(throwable);
            }
        });
    }

    /**
     * Built on the first call only, so the divider and click listener are set up once. Later calls
     * just invoke notifyDataSetChanged() on the existing adapter.
     */
    private void setupAdapter() {
        if (adapter == null) {
            NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            rvNewFriend.setLayoutManager(manager);
            adapter = new NewFriendAdapter(this, friendList);
            rvNewFriend.setAdapter(adapter);
            rvNewFriend.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            // The listener receives the clicked row's position, which addFriend uses as an index
            // into friendList.
            adapter.setListener(new OnAddFriendListener() {
                @Override
                public void onAddClick(final int position) {
                    addFriend(position);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
