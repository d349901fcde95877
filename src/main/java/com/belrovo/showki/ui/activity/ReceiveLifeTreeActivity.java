/*
 * Shows the life trees available to the user passed to start(), loads them page by page in a
 * pull-to-refresh list, and sends the chosen tree to the server when the next button is tapped.
 * initViews reads the user, builds the adapter over the shared lifeTrees list and starts the first
 * refresh. The refresh listener set in initData drives loadLifeTrees, which replaces or extends
 * lifeTrees and then calls setupAdapter. After a successful selection the user record is updated
 * and saved, the habit-choice screen opens if saving succeeded, and this page closes.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belrovo.showki.R;
import com.belrovo.showki.model.LifeTreeModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.ReceiveLifeTreeAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.BaseRecyclerAdapter;
import unnamed.CollectionUtil;
import unnamed.TreeListParams;
import unnamed.TreeSelectParams;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * «接收生活树»页面
 */

public class ReceiveLifeTreeActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.pr_life_tree)
    PullToRefreshRecyclerView prLifeTree;

    /**
     * Read from the intent in initViews. loadLifeTrees and next() both call getUser_id() on it.
     */
    private UserInfoModel userInfo;
    /**
     * The one list the adapter is built over. It is cleared and refilled in place, never replaced,
     * so the adapter keeps reading the current data.
     */
    private List<LifeTreeModel> lifeTrees;
    private ReceiveLifeTreeAdapter adapter;
    /**
     * Page number sent with each list request. A refresh resets it to 1, a pull-up advances it by
     * one and a failed request takes it back.
     */
    private int page = 1;

    /**
     * The extra key must match the one initViews reads back with getSerializableExtra.
     */
    public static void start(Context context, UserInfoModel userInfo) {
        Intent starter = new Intent(context, ReceiveLifeTreeActivity.class);
        starter.putExtra("key_user_info", userInfo);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_life_tree;
    }

    @Override
    protected void initViews() {

        userInfo = (UserInfoModel) getIntent().getSerializableExtra("key_user_info");
        lifeTrees = new ArrayList<>();

        setupAdapter();
        // Puts the list into its refreshing state 300 ms after setup, so the first page load goes
        // through the pull-down handler.
        prLifeTree.postDelayed(new Runnable() {
            @Override
            public void run() {
                prLifeTree.setRefreshing();
            }
        }, 300);

    }

    @Override
    protected void initData() {

        prLifeTree.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                // When offline, the handler shows a toast and returns before page or lifeTrees are
                // touched.
                boolean isConnected = checkNetworkForRefresh(prLifeTree);
                if (!isConnected) {
                    ToastUtils.show(ReceiveLifeTreeActivity.this, getString(R.string.not_network));
                    return;
                }

                // A pull-down always restarts at page 1, clears the selection and turns pull-up
                // back on, because a short page earlier may have switched the mode to
                // PULL_FROM_START.
                page = 1;
                if (adapter != null)
                    adapter.setSelectedPosition(-1);
                prLifeTree.setMode(PullToRefreshBase.Mode.BOTH);
                loadLifeTrees();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                boolean isConnected = checkNetworkForRefresh(prLifeTree);
                if (!isConnected) {
                    ToastUtils.show(ReceiveLifeTreeActivity.this, getString(R.string.not_network));
                    return;
                }

                // The page is advanced before the request. The error callback in loadLifeTrees
                // undoes this if the request fails.
                page++;
                loadLifeTrees();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

    }

    private void loadLifeTrees() {
        // bindToLifecycle ties the subscription to this activity's lifecycle, so the callbacks do
        // not run after the lifecycle ends.
        ApiRequests.requestPagedList(TreeListParams.buildTreeListParams(userInfo.getUser_id(), page), LifeTreeModel.class)
                .compose(this.<List<LifeTreeModel>>bindToLifecycle())
                .subscribe(new Action1<List<LifeTreeModel>>() {
                    @Override
                    public void call(List<LifeTreeModel> lifeTreeModels) {
                        prLifeTree.onRefreshComplete();

                        // A page with fewer than 30 items, or none, is treated as the last one and
                        // pull-up is turned off. For example, with 45 trees page 1 returns 30 and
                        // keeps BOTH, and page 2 returns 15 and switches to PULL_FROM_START.
                        if (CollectionUtil.isEmpty(lifeTreeModels) || lifeTreeModels.size() < 30)
                            prLifeTree.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                        // Page 1 replaces the list. Later pages are appended to it.
                        if (page == 1) {
                            lifeTrees.clear();
                        }

                        if (!CollectionUtil.isEmpty(lifeTreeModels)) {
                            lifeTrees.addAll(lifeTreeModels);
                        }
                        setupAdapter();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The refresh indicator is stopped on failure as well as on success.
                        prLifeTree.onRefreshComplete();
                        // A failed later page is asked for again on the next pull-up.
                        if (page > 1) page--;
                        handleError(throwable);
                    }
                });
    }

    private void setupAdapter() {
        // The RecyclerView is wired once, over lifeTrees. Later calls only call notifyDataSetChanged() on the
        // existing adapter.
        if (adapter == null) {
            RecyclerView rvLifeTrees = prLifeTree.getRefreshableView();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvLifeTrees.setLayoutManager(linearLayoutManager);

            // The adapter reads lifeTrees directly, so changes to that list show up after
            // notifyDataSetChanged().
            adapter = new ReceiveLifeTreeAdapter(lifeTrees);
            rvLifeTrees.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A tap on the position already reported as selected does nothing. Any other
                    // tap flips that item's selected flag and passes the position to notifyItemChanged().
                    if (position != adapter.getSelectedPosition()) {
                        LifeTreeModel lifeTree = lifeTrees.get(position);
                        lifeTree.setSelected(!lifeTree.isSelected());
                        lifeTrees.set(position, lifeTree);
                        adapter.notifyItemChanged(position);
                    }
                }
            });

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_get_tree);
    }

    @Override
    protected boolean shouldUseStatusBarColor() {
        return false;
    }

    @OnClick(R.id.btn_next)
    public void next() {

        // Returns silently when offline or before the first adapter setup. A selected position of
        // -1 means nothing is chosen, and the user gets a toast instead.
        boolean isConnected = checkNetwork();
        if (!isConnected || adapter == null)
            return;

        if (adapter.getSelectedPosition() == -1) {
            ToastUtils.show(this, getString(R.string.activity_receive_life_tree_empty));
            return;
        }

        if (CollectionUtil.isEmpty(lifeTrees))
            return;

        // The tree at the adapter's selected position is the one sent with the user id in the
        // select request.
        final LifeTreeModel lifeTree = lifeTrees.get(adapter.getSelectedPosition());
        showLoadingWithMessage(getString(R.string.loading_receive_tree));
        ApiRequests.getData(TreeSelectParams.buildTreeSelectParams(userInfo.getUser_id(), lifeTree.getId()))
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        dismissLoading();
                        // The local user record is marked as having a tree and given the habit
                        // count of the chosen tree. ChoiceHabitActivity opens only when
                        // saveUserInfo returns true, but this page finishes in both cases.
                        userInfo.setTree(true);
                        userInfo.setHabitNumber(lifeTree.getHabit_nu());
                        boolean isSaved = UserPrefs.getInstance().saveUserInfo(userInfo);
                        if (isSaved)
                            ChoiceHabitActivity.start(ReceiveLifeTreeActivity.this, userInfo);

                        finish();
                    }
                }, errorHandler);
    }

}
