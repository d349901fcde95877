/*
 * Shows a paged list of records fetched with the "habitPkLog" command for the signed-in user.
 * Pull-down reloads page 1, possibly from cache, and pull-up appends the next page from the
 * network. loadRecords reads the shared page field when its callbacks run: it clears recordList on
 * page 1, appends otherwise, and then refreshes the adapter through setupAdapter. A page of fewer
 * than 30 records adds a footer and turns off pull-up until the next pull-down. Rows have no click
 * handling here.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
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
import com.belrovo.showki.model.PKRecordModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.PKRecordAdapter;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.UserCommandParams;
import unnamed.UserPrefs;

public class PKRecordingActivity extends BaseActivity {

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
     * Rows shown by the adapter. They are only cleared and appended, never reassigned, so
     * setupAdapter can simply notify.
     */
    private List<PKRecordModel> recordList;

    private PKRecordAdapter adapter;

    /**
     * Shared footer inflated without a parent. It is added on the last page and removed on each
     * pull-down.
     */
    private View footView;

    /**
     * Source of the user id sent with each record request.
     */
    private UserInfoModel userInfo;

    /**
     * Page to request, starting at 1. The refresh listener moves it, and the error callback rolls
     * it back after a failed later page.
     */
    private int page = 1;

    /**
     * Opens this screen from any Context without extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PKRecordingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pk_recording;
    }

    @Override
    protected void initViews() {
        textTitle.setText(getString(R.string.activity_pk_recording_title));
        userInfo = UserPrefs.getInstance().getUserInfo();
        recordList = new ArrayList<>();
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);
        // The adapter exists before the first response, so an empty first page only has to show
        // the empty text.
        setupAdapter();
        // The refreshing state set after 300 ms leads to the listener's pull-down branch, which
        // loads page 1; no other call starts the first load.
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

        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                page = 1;
                // Restores pull-up after a last page set the mode to pull-from-start. The footer
                // from that page is removed with it.
                prScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                if (adapter != null) {
                    adapter.removeFooterView();
                }
                // Reads stored data only when checkNetwork() reports false.
                loadRecords(!checkNetwork());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // The page advances only while checkNetworkForRefresh(prScrollView) is true.
                if (checkNetworkForRefresh(prScrollView)) {
                    page++;
                    reload();
                }
            }
        });
    }

    /**
     * The page name comes from a string resource.
     */
    @Override
    protected String getPageName() {
        return getString(R.string.statistics_pk_record);
    }

    /**
     * With useCache true, requestPagedListWithCache may serve stored data. The request is tied to
     * the activity lifecycle through bindToLifecycle.
     */
    private void loadRecords(boolean useCache) {
        ApiRequests.requestPagedListWithCache(UserCommandParams.buildPagedCommandParams("habitPkLog", userInfo.getUser_id(), page), PKRecordModel.class, useCache)
                .compose(bindToLifecycle())
                .subscribe(new Action1<List<PKRecordModel>>() {
                    @Override
                    public void call(List<PKRecordModel> pkRecordModels) {
                        prScrollView.onRefreshComplete();
                        // Page 1 replaces the list. An empty page 1 stops here with the empty text
                        // shown and pull-up off, and no footer is added.
                        if (page == 1) {
                            recordList.clear();
                            if (CollectionUtil.isEmpty(pkRecordModels)) {
                                setupAdapter();
                                textEmpty.setVisibility(View.VISIBLE);
                                prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                return;
                            }
                        }
                        textEmpty.setVisibility(View.GONE);
                        recordList.addAll(pkRecordModels);
                        setupAdapter();
                        // Example: 30 records keep pull-up on, while 29 or fewer mark the end,
                        // including 0 on a later page.
                        if (pkRecordModels.size() < 30) {
                            adapter.addFooterView(footView);
                            prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        prScrollView.onRefreshComplete();
                        // A failed later page is asked for again on the next pull up; existing
                        // records and the current mode stay untouched.
                        if (page > 1) {
                            page--;
                        }
                        // A failure shows the empty text only when no records exist at all.
                        if (CollectionUtil.isEmpty(recordList)) {
                            textEmpty.setVisibility(View.VISIBLE);
                            prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        handleError(throwable);
                    }
                });
    }

    /**
     * Used by pull-up; never reads the cache.
     */
    private void reload() {
        loadRecords(false);
    }

    /**
     * The first call sets up a vertical layout manager, the adapter and a vertical divider. Later
     * calls only notify, so the divider is added once rather than again on every load.
     */
    private void setupAdapter() {
        if (adapter == null) {
            NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPkRank.setLayoutManager(linearLayoutManager);
            adapter = new PKRecordAdapter(this, recordList);
            rvPkRank.setAdapter(adapter);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            rvPkRank.addItemDecoration(dividerItemDecoration);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
