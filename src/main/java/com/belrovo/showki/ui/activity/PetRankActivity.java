/*
 * Shows a paged pet ranking for the signed-in user, requested with parameters built by
 * PetRankParams. Pull-down resets page to 1 and may read cache; pull-up advances page and always
 * uses the network. loadRanking's callbacks fill rankList and refresh the adapter. Because
 * initViews does not call setupAdapter, the adapter is first created when a response arrives.
 * Tapping a row opens that friend's screen, or the main screen when the row belongs to the current
 * user.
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
import com.belrovo.showki.model.FriendInfoModel;
import com.belrovo.showki.model.PetRankModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.PetRankAdapter;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.PetRankParams;
import unnamed.BaseRecyclerAdapter;
import unnamed.UserPrefs;

public class PetRankActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.rv_petRank)
    RecyclerView rvPetRank;

    @BindView(R.id.text_empty)
    TextView textEmpty;

    @BindView(R.id.pr_scrollView)
    PullToRefreshNestedScrollView prScrollView;

    /**
     * Footer reused across loads. It is added on the last page and removed on pull-down.
     */
    private View footView;

    private UserInfoModel userInfo;

    private PetRankAdapter adapter;

    /**
     * Rows for the adapter, changed in place only, so later loads just notify.
     */
    private List<PetRankModel> rankList;

    /**
     * Page to request, 1-based. It is reset by pull-down, advanced by pull-up and stepped back on
     * a failed later page.
     */
    private int page = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, PetRankActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pet_rank;
    }

    @Override
    protected void initViews() {
        userInfo = UserPrefs.getInstance().getUserInfo();
        rankList = new ArrayList<>();
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);
        textTitle.setText(getString(R.string.ranking_list));
        // After 300 ms the refreshing state leads the listener to load page 1. This is also what
        // first creates the adapter.
        prScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                prScrollView.setRefreshing();
            }
        }, 300);
    }

    @Override
    protected void initData() {
        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                page = 1;
                prScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                // The null check is needed because the adapter does not exist until the first
                // response has been handled.
                if (adapter != null) {
                    adapter.removeFooterView();
                }
                // The cache is used only when checkNetwork() returns false.
                loadRanking(!checkNetwork());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // Advances the page only while checkNetworkForRefresh(prScrollView) is true.
                if (checkNetworkForRefresh(prScrollView)) {
                    page++;
                    // Calls loadRanking(false) directly, so paging forward never reads the cache.
                    loadRanking(false);
                }
            }
        });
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
        return null;
    }

    /**
     * Fetches the page held in the page field, with the request tied to the activity lifecycle.
     * Callbacks read page when they run.
     */
    private void loadRanking(boolean useCache) {
        ApiRequests.requestPagedListWithCache(PetRankParams.buildPetRankParams(userInfo.getUser_id(), page), PetRankModel.class, useCache)
                .compose(bindToLifecycle())
                .subscribe(new Action1<List<PetRankModel>>() {
                    @Override
                    public void call(List<PetRankModel> petRankModels) {
                        prScrollView.onRefreshComplete();
                        // Page 1 replaces the list. An empty page 1 shows the empty text, turns
                        // off pull-up and adds no footer.
                        if (page == 1) {
                            rankList.clear();
                            if (CollectionUtil.isEmpty(petRankModels)) {
                                setupAdapter();
                                textEmpty.setVisibility(View.VISIBLE);
                                prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                return;
                            }
                        }
                        textEmpty.setVisibility(View.GONE);
                        rankList.addAll(petRankModels);
                        setupAdapter();
                        // Example: 12 rows are under 30, so the footer is added and pull-up stops;
                        // a full page of 30 leaves pull-up available.
                        if (petRankModels.size() < 30) {
                            adapter.addFooterView(footView);
                            prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // This path leaves the empty text and the refresh mode as they were.
                        prScrollView.onRefreshComplete();
                        // A failed later page is asked for again on the next pull-up.
                        if (page > 1) page--;
                        handleError(throwable);
                    }
                });
    }

    private void setupAdapter() {
        if (adapter == null) {
            NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPetRank.setLayoutManager(linearLayoutManager);
            adapter = new PetRankAdapter(this, rankList);
            rvPetRank.setAdapter(adapter);
            // Created once with the adapter. position indexes rankList, and each row's
            // FriendInfoModel supplies the user id compared below.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    FriendInfoModel friendInfoModel = rankList.get(position).getFriendInfoModel();
                    // The stored user's id is compared with the row's id by equals, so any row
                    // other than the user's own opens the friend screen.
                    if (!userInfo.getUser_id().equals(friendInfoModel.getUser_id())) {
                        FriendLifeTreeActivity.start(PetRankActivity.this, friendInfoModel);
                    } else {
                        // The user's own row opens MainActivity with the argument 1 instead.
                        MainActivity.start(PetRankActivity.this, 1);
                    }
                }
            });
        }else {
            // Later loads only notify, since rankList is the same list the adapter was given.
            adapter.notifyDataSetChanged();
        }
    }
}
