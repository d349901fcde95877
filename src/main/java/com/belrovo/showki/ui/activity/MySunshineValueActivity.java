/*
 * Shows the user's sunshine value and a paged list of value entries in a pull-to-refresh scroll
 * view. Every reload goes through the pull-down listener: page becomes 1, the footer goes and
 * pull-up is re-enabled. Page 1 is read from cache when the network check fails. Page 1 also
 * updates the shown total, while later pages only append entries, and they are loaded only when
 * the network check passes. A short page or an empty first page allows pull-down only. The habit
 * link posts a tab event and closes the screen.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.model.ValueDynamicListModel;
import com.belrovo.showki.model.ValueDynamicModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.ValueAdapter;
import com.belrovo.showki.ui.widget.HorizontalProgressView;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.ImageLoader;
import unnamed.PagedRequestParams;
import unnamed.TabSelectedEvent;
import unnamed.UserPrefs;

public class MySunshineValueActivity extends BaseActivity {
    @BindView(R.id.pr_shine_value)
    PullToRefreshNestedScrollView prShineValue;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_actionbar_right_title)
    TextView textActionBarRight;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.hp_value)
    HorizontalProgressView hpValue;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.text_habit)
    TextView textHabit;
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.text_empty)
    TextView textEmpty;

    private final String className = getClass().getName();

    /**
     * Shared with the adapter, which is built around this list, so it is cleared and refilled in
     * place.
     */
    private List<ValueDynamicModel> dynamics;
    private UserInfoModel user;
    private ValueAdapter adapter;
    private View footView;

    /**
     * 1-based page of the latest request. Pull-down resets it to 1, pull-up advances it and a failed
     * later page takes it back.
     */
    private int page = 1;

    public static void start(Context ctx) {
        Intent starter = new Intent(ctx, MySunshineValueActivity.class);
        ctx.startActivity(starter);
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_my_shine_value);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_sunshine_value;
    }

    @Override
    protected void initViews() {
        // This screen has no right-hand action in its title bar.
        textActionBarRight.setVisibility(View.GONE);
        textTitle.setText(getString(R.string.activity_sunshine_value_title));
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);
        user = UserPrefs.getInstance().getUserInfo();
        textName.setText(user.getNick_name());
        // Shows a total of 0 until page 1 arrives and showShineValue sets the real value.
        textNumber.setText(String.format(getString(R.string.activity_sunshine_value), 0));
        ImageLoader.loadAvatar(this, imgAvatar, user.getHead_img());
        dynamics = new ArrayList<>();
        // initViews loads nothing itself, so the first page comes from the refresh this starts
        // through the listener set in initData.
        prShineValue.postDelayed(new Runnable() {
            @Override
            public void run() {
                prShineValue.setRefreshing();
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
                MySunshineValueActivity.this.finish();
            }
        });
        prShineValue.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                page = 1;
                // Restoring BOTH and removing the footer undo what a short last page did, so
                // pull-up works again after the reload.
                prShineValue.setMode(PullToRefreshBase.Mode.BOTH);
                if (adapter != null) {
                    adapter.removeFooterView();
                }
                // Without a network connection, page 1 is read from cache instead of failing.
                boolean fromCache = !checkNetwork();
                loadShineList(fromCache);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // When the check fails, page is left as it was and no request is made.
                if (checkNetworkForRefresh(prShineValue)) {
                    // The page is advanced only after the check passes, so a refused pull-up does
                    // not skip a page.
                    page += 1;
                    loadNextPage();
                }
            }
        });
        textHabit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Posts tab-selection event 0 on the event bus before closing, so a subscriber
                // elsewhere can react to it.
                EventDispatcherHolder.getInstance().post(new TabSelectedEvent(0));
                finish();
            }
        });
    }

    private void loadShineList(boolean fromCache) {
        // The request is named "shineList" and carries the user id and the current page.
        Map<String, String> params = PagedRequestParams.buildPagedRequestParams("shineList",
                    user.getUser_id(), page);
        ApiRequests.requestDataWithCache(params, ValueDynamicListModel.class, fromCache).compose(bindToLifecycle())
                .subscribe(new Action1<ValueDynamicListModel>() {
                    @Override
                    public void call(ValueDynamicListModel valueDynamicListModel) {
                        prShineValue.onRefreshComplete();
                        List<ValueDynamicModel> content = valueDynamicListModel.getList();
                        // Only page 1 clears the entries and updates the total; later pages leave
                        // the total as it is.
                        if (page == 1) {
                            dynamics.clear();
                            showShineValue(valueDynamicListModel);
                            // Notifies the adapter, so the cleared list is shown before returning
                            // with the empty text and pull-down only.
                            if (CollectionUtil.isEmpty(content)) {
                                setupAdapter();
                                textEmpty.setVisibility(View.VISIBLE);
                                prShineValue.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                return;
                            }
                        }
                        // For example, pages of 30 and then 8 entries give 38 items, and the
                        // footer appears after the second page.
                        textEmpty.setVisibility(View.GONE);
                        dynamics.addAll(content);
                        setupAdapter();

                        // a short page means there is nothing more to load
                        if (content.size() < 30) {
                            adapter.addFooterView(footView);
                            prShineValue.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        prShineValue.onRefreshComplete();
                        // A failed later page is asked for again on the next pull-up.
                        if (page > 1) page--;
                        // Entries already loaded stay on screen after a failure; the empty text
                        // shows only if nothing has loaded yet.
                        if (CollectionUtil.isEmpty(dynamics)) {
                            textEmpty.setVisibility(View.VISIBLE);
                            prShineValue.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        handleError(throwable);
                    }
                });
    }

    private void showShineValue(ValueDynamicListModel data) {
        // Fills the format string with the total from the page-1 response.
        textNumber.setText(String.format(getString(R.string.activity_sunshine_value),
                data.getShine()));
    }

    private void loadNextPage() {
        // Pages after the first are always asked from the network, never from cache.
        loadShineList(false);
    }

    private void setupAdapter() {
        // The first call builds the vertical list; later calls only notify the adapter of changes
        // to dynamics.
        if (adapter == null) {
            NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDynamic.setLayoutManager(linearLayoutManager);
            adapter = new ValueAdapter(dynamics, 3);
            rvDynamic.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
