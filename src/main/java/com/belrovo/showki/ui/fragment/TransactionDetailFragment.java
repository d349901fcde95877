/*
 * Shows the signed-in user's transaction records as a paged list, filtered by an int type passed
 * in the arguments. initViews reads the type and user, creates the shared list and adapter, then
 * starts a refresh after 300 ms. The pull-down and pull-up listeners from initData set the page
 * counter and call loadData. Its success callback replaces the list on page 1 and appends on later
 * pages, and its error callback rolls the page back. A page shorter than 30 rows ends paging until
 * the next pull-down.
 */
package com.belrovo.showki.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.TransactionDetailModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.TransactionDetailAdapter;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.TabFragment;
import unnamed.CollectionUtil;
import unnamed.TransactionPagedParams;
import unnamed.UserPrefs;

/**
 * 交易记录
 */
public class TransactionDetailFragment extends TabFragment {

    /**
     * Assigned by the generated view binding and set back to null when it unbinds.
     */
    @BindView(R.id.rv_transaction_detail) RecyclerView rvTransactionDetail;
    @BindView(R.id.text_empty) TextView textEmpty;
    @BindView(R.id.pr_scrollView) PullToRefreshNestedScrollView prScrollView;

    /**
     * Rows from every page loaded since the last page-1 result. The adapter is built over this
     * same list instance, so adding rows and notifying is enough to show them.
     */
    private List<TransactionDetailModel> transactions;
    private TransactionDetailAdapter adapter;
    private int type;
    /**
     * The 1-based page of the latest request: pull-down resets it to 1, pull-up raises it before
     * loading, and the error callback lowers it again.
     */
    private int page = 1;
    /**
     * Inflated once in initViews and added to the adapter when the last page arrives; pull-down
     * removes it again.
     */
    private View footView;
    private UserInfoModel user;

    /**
     * The type is stored under "key_type" and read back in initViews, so instances should be
     * created here.
     */
    public static TransactionDetailFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        TransactionDetailFragment fragment = new TransactionDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 数据请求
     *
     * @param sendCacheRequest 是否发送缓存请求
     */
    private void loadData(boolean sendCacheRequest) {
        // The request is built from the current user id, type and page at call time, so page must
        // already be set by the caller. The stream is composed with bindToLifecycle() from the
        // base fragment.
        ApiRequests.requestPagedListWithCache(TransactionPagedParams.buildTransactionPagedParams(user.getUser_id(), type, page), TransactionDetailModel.class,
                sendCacheRequest).compose(bindToLifecycle()).subscribe(new Action1<List<TransactionDetailModel>>() {
            @Override public void call(List<TransactionDetailModel> value) {
                prScrollView.onRefreshComplete();
                // Page 1 clears old rows first so a refresh does not duplicate them; an empty
                // first page then shows the empty text and disables pull-up.
                if (page == 1) {
                    transactions.clear();
                    if (CollectionUtil.isEmpty(value)) {
                        setupRecyclerView();
                        prScrollView.setMode(Mode.PULL_FROM_START);
                        textEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                textEmpty.setVisibility(View.GONE);
                transactions.addAll(value);
                setupRecyclerView();
                // Fewer than 30 rows marks the last page: for example, 12 rows are appended, the
                // footer is added and the mode drops to pull-down only. A later page of 0 rows
                // takes this path too.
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
                // The empty text appears only when nothing has loaded; rows from earlier pages
                // stay visible.
                if (CollectionUtil.isEmpty(transactions)) {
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
        loadData(false);
    }

    private void setupRecyclerView() {
        // The first call, from initViews, creates the layout manager, adapter and divider once;
        // later calls only notify, since the adapter shares the list.
        if (adapter == null) {
            NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvTransactionDetail.setLayoutManager(linearLayoutManager);
            adapter = new TransactionDetailAdapter(this, transactions);
            rvTransactionDetail.setAdapter(adapter);
            rvTransactionDetail.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transaction_detail;
    }

    @Override
    protected void initViews() {
        type = getArguments().getInt("key_type");
        user = UserPrefs.getInstance().getUserInfo();
        // Inflated with no parent so the adapter can attach it later.
        footView = activity.getLayoutInflater().inflate(R.layout.load_footview_default, null);
        transactions = new ArrayList<>();
        setupRecyclerView();
        // setRefreshing starts the first load by way of the pull-down listener.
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
                // Pull-down restarts at page 1, turns pull-up back on with BOTH and drops the
                // footer. It sends a cache request only when there is no network.
                page = 1;
                prScrollView.setMode(Mode.BOTH);
                if (adapter != null) {
                    adapter.removeFooterView();
                }
                loadData(!hasNetwork());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // The page is raised only if the network check passes: page 2 becomes 3, and an
                // error returns it to 2.
                if (checkNetworkForRefresh(prScrollView)) {
                    page++;
                    loadMore();
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
