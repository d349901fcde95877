/*
 * Shows a paged list of DynamicModel items inside a pull-to-refresh scroll view: the user's own
 * list for type 1, the other list for any other type. Pull-down resets to page 1 and reloads,
 * using cache only when offline; pull-up asks for the next page. Each response goes into the
 * shared dynamics list and then to the adapter, and a short page limits pulling to pull-down.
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
import com.belrovo.showki.model.DynamicModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.DynamicAdapter;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.UserPrefs;
import unnamed.WaterOwnRequest;
import unnamed.WishRecentParams;

/**
 * 动态列表
 */
public class DynamicActivity extends BaseActivity {

    private final String className = this.getClass().getName();

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;

    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;

    @BindView(R.id.text_empty)
    TextView textEmpty;

    @BindView(R.id.pr_scrollView)
    PullToRefreshNestedScrollView prScrollView;

    private UserInfoModel userInfo;

    /**
     * Items of every page loaded since the last pull-down, in arrival order; cleared when page 1
     * comes back.
     */
    private List<DynamicModel> dynamics;

    private int dynamicType;// 1是我的动态列表 其他是交友广场的列表

    private DynamicAdapter adapter;

    /**
     * Footer shown under the list once the last page is reached; removed again on pull-down.
     */
    private View footView;

    /**
     * Page number of the request in flight, starting at 1; stays 0 until the first pull-down sets
     * it.
     */
    private int pageIndex;

    /**
     * initViews reads the type back with a default of 1, so a caller that leaves it out gets the
     * own-list view.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, DynamicActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    private void loadDynamics(boolean useCache) {
        // Type 1 builds WaterOwnRequest params and any other type builds WishRecentParams; both
        // carry the user id and the current pageIndex.
        ApiRequests.requestListWithCache(dynamicType == 1 ? WaterOwnRequest
                        .buildParams(userInfo.getUser_id(), null, false,
                                pageIndex) : WishRecentParams
                        .buildWishRecentParams(userInfo.getUser_id(), pageIndex), DynamicModel.class,
                useCache).compose(bindToLifecycle()).subscribe(new Action1<List<DynamicModel>>() {
            @Override
            public void call(List<DynamicModel> dynamicModels) {
                prScrollView.onRefreshComplete();
                // Page 1 replaces the list instead of adding to it.
                if (pageIndex == 1) {
                    dynamics.clear();
                    if (CollectionUtil.isEmpty(dynamicModels)) {
                        // The adapter is still refreshed so rows from an earlier load disappear,
                        // and pull-up is turned off since there is nothing to page.
                        refreshList();
                        textEmpty.setVisibility(View.VISIBLE);
                        prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        return;
                    }
                }
                textEmpty.setVisibility(View.GONE);
                dynamics.addAll(dynamicModels);
                refreshList();
                // A page shorter than 30 items counts as the last: page 3 returning 12 items adds
                // the footer and leaves only pull-down, so page 4 is never asked for.
                if (dynamicModels.size() < 30) {
                    adapter.addFooterView(footView);
                    prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                prScrollView.onRefreshComplete();
                // A failed later page is asked for again on the next pull-up.
                if (pageIndex > 1) pageIndex--;
                // The empty notice shows only when nothing at all is loaded; an error on a later
                // page keeps the rows already shown.
                if (CollectionUtil.isEmpty(dynamics)) {
                    textEmpty.setVisibility(View.VISIBLE);
                    prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                handleError(throwable);
            }
        });
    }

    private void loadMore() {
        // Later pages never read from cache.
        loadDynamics(false);
    }

    private void refreshList() {
        // The first call sets up the layout manager, divider and adapter over the dynamics list;
        // later calls only tell the adapter that the list changed.
        if (null == adapter) {
            NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDynamic.setLayoutManager(manager);
            adapter = new DynamicAdapter(this, dynamics);
            rvDynamic.setAdapter(adapter);
            rvDynamic.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        dynamicType = getIntent().getIntExtra("key_type", 1);
        if (dynamicType == 1) {
            textTitle.setText(getString(R.string.my_dynamic));
        } else {
            textTitle.setText(getString(R.string.friend_dynamic));
        }
        userInfo = UserPrefs.getInstance().getUserInfo();
        dynamics = new ArrayList<>();
        // Inflated with no parent so it can be attached later as the adapter's footer.
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);
        // setRefreshing fires the listener set in initData, which sets pageIndex to 1 and makes
        // the first load; nothing else starts loading.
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
                pageIndex = 1;
                // BOTH turns pull-up back on after an earlier load reached the end, and the end
                // footer is removed before the new page 1 arrives.
                prScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                if (null != adapter) {
                    adapter.removeFooterView();
                }
                // Cache is used only when checkNetwork reports no connection.
                loadDynamics(!checkNetwork());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // pageIndex advances only when the network check passes, so a skipped pull-up
                // leaves no gap in page numbers.
                if (checkNetworkForRefresh(prScrollView)) {
                    pageIndex++;
                    loadMore();
                }

            }
        });
    }

}
