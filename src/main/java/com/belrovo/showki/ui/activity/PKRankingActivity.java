/*
 * Shows a paged ranking list fetched with the "habitPkRank" command for the signed-in user.
 * Pull-down reloads from the first page and pull-up appends the next one. The refresh listener
 * sets page, loadRanking fetches that page, and its callbacks fill rankList and refresh the
 * adapter through setupAdapter. A page shorter than 30 rows ends paging by adding a footer and
 * limiting the scroll view to pull-from-start, and the next pull-down restores both directions.
 * Tapping a row's rank action sends a friend request for that row's user and marks the row as a
 * friend on success.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belrovo.showki.model.PKRankModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.PKRankAdapter;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddFriendParams;
import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.RankClickListener;
import unnamed.ToastUtils;
import unnamed.UserCommandParams;
import unnamed.UserPrefs;
import unnamed.CollectionUtil;

public class PKRankingActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;

    @BindView(R.id.rv_pk_rank)
    RecyclerView rvPkRank;

    @BindView(R.id.text_empty)
    TextView textEmpty;

    @BindView(R.id.pr_scrollView)
    PullToRefreshNestedScrollView prScrollView;

    /**
     * Backing list for the adapter. It is only cleared and appended in place, never reassigned, so
     * the adapter built in setupAdapter always sees the current rows.
     */
    private List<PKRankModel> rankList;

    private PKRankAdapter adapter;

    /**
     * Footer inflated once with no parent and reused. It is added when the last page arrives and
     * removed on each pull-down.
     */
    private View footView;

    /**
     * Read once in initViews; its user id goes into every ranking and friend request.
     */
    private UserInfoModel userInfo;

    /**
     * 1-based page to request. Pull-down resets it to 1, pull-up increments it, and a failed later
     * page steps it back.
     */
    private int page = 1;

    /**
     * Opens this screen from any Context without extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PKRankingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pk_rank;
    }

    @Override
    protected void initViews() {
        textTitle.setText(getString(R.string.activity_pk_rank_title));
        userInfo = UserPrefs.getInstance().getUserInfo();
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);
        rankList = new ArrayList<>();
        // Builds the adapter over the still-empty list, so the list view is set up before any data
        // arrives.
        setupAdapter();
        // Nothing else here asks for page 1. The refreshing state set after 300 ms is what leads
        // the refresh listener to its pull-down branch and the first load.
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
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });

        // The two directions take different request paths: pull-down may read cache, while pull-up
        // always goes to the network through reload.
        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                page = 1;
                // Mode BOTH re-enables pull-up, which the last-page branch of loadRanking turns
                // off. Removing the footer goes with it.
                prScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                if (adapter != null) {
                    adapter.removeFooterView();
                }
                // Cache is used only when checkNetwork() returns false, so a refresh without
                // network can still show stored rows.
                loadRanking(!checkNetwork());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // Pages forward only when checkNetworkForRefresh(prScrollView) returns true. Otherwise
                // page is left unchanged and nothing loads.
                if (checkNetworkForRefresh(prScrollView)) {
                    page++;
                    reload();
                }
            }
        });
    }

    /**
     * Fetches the page held in the page field, with the request tied to the activity lifecycle.
     * Both callbacks read page when they run, not when the request was sent.
     */
    private void loadRanking(boolean useCache) {
        ApiRequests.requestPagedListWithCache(UserCommandParams.buildPagedCommandParams("habitPkRank", userInfo.getUser_id(), page), PKRankModel.class, useCache)
                .compose(bindToLifecycle())
                .subscribe(new Action1<List<PKRankModel>>() {
                    @Override
                    public void call(List<PKRankModel> pkRankModels) {
                        // onRefreshComplete() runs first on both the success and failure paths.
                        prScrollView.onRefreshComplete();
                        // On page 1 the old rows are dropped first, so a refresh replaces the list
                        // rather than appending to it. An empty first page shows the empty text
                        // and stops paging without adding the footer.
                        if (page == 1) {
                            rankList.clear();
                            if (CollectionUtil.isEmpty(pkRankModels)) {
                                setupAdapter();
                                textEmpty.setVisibility(View.VISIBLE);
                                prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                return;
                            }
                        }
                        textEmpty.setVisibility(View.GONE);
                        rankList.addAll(pkRankModels);
                        setupAdapter();
                        // Example: a page of 12 rows is under 30, so it counts as the last page
                        // and pull-up is turned off. A full page of 30 keeps pull-up on; if page 2
                        // then comes back empty, it adds nothing, its size 0 is under 30, and
                        // paging ends there.
                        if (pkRankModels.size() < 30) {
                            adapter.addFooterView(footView);
                            prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        prScrollView.onRefreshComplete();
                        // A failed later page is asked for again on the next pull up.
                        if (page > 1) {
                            page--;
                        }
                        // The empty text appears here only when nothing has loaded at all, and
                        // pull-up is turned off with it.
                        if (CollectionUtil.isEmpty(rankList)) {
                            textEmpty.setVisibility(View.VISIBLE);
                            prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        handleError(throwable);
                    }
                });
    }

    /**
     * Used by pull-up; always bypasses the cache.
     */
    private void reload() {
        loadRanking(false);
    }

    /**
     * The first call sets up a vertical layout manager, the adapter and the rank click listener.
     * Later calls only notify, because rankList is the same list object throughout.
     */
    private void setupAdapter() {
        if (adapter == null) {
            NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPkRank.setLayoutManager(linearLayoutManager);
            adapter = new PKRankAdapter(this, rankList);
            rvPkRank.setAdapter(adapter);
            adapter.setRankClickListener(new RankClickListener() {
                @Override
                public void onRankClick(int position) {
                    // position indexes rankList directly.
                    addFriend(position);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a loading message and sends a friend request from the current user to the user in the
     * tapped row, with the fixed value 3 passed to AddFriendParams. Failures go to the shared
     * errorHandler.
     */
    private void addFriend(final int position) {
        showLoadingWithMessage(getString(R.string.loading_add_friend));
        ApiRequests.getData(AddFriendParams.buildAddFriendParams(userInfo.getUser_id(), rankList.get(position).getUser_id(), 3))
                .compose(bindToLifecycle())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        dismissLoading();
                        // Looks the row up again by position when the response arrives, then sets
                        // its friend flag to 1.
                        PKRankModel pkRankModel = rankList.get(position);
                        pkRankModel.setFriend(1);
                        rankList.set(position, pkRankModel);
                        // Redraws only this row instead of the whole list.
                        adapter.notifyItemChanged(position);
                        ToastUtils.showToast(PKRankingActivity.this, getString(R.string.add_friend_success));
                    }
                }, errorHandler);
    }

    /**
     * The page name comes from a string resource.
     */
    @Override
    protected String getPageName() {
        return getString(R.string.statistics_pk_rank);
    }
}
