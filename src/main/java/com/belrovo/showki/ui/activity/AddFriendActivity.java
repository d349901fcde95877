/*
 * Screen for adding friends: shows recommended users in a paged pull-to-refresh list, sends a
 * friend request when a row is tapped, and passes search keywords on to AddFriendSearchActivity.
 * initViews builds the adapter over friendList, then triggers a refresh 300 ms later. The refresh
 * listener registered in initData resets page to 1 or advances it, then calls
 * loadRecommendedFriends. That method's callbacks fill or extend friendList, switch between the
 * list and the empty view, and move page back when a request fails. page and friendList are shared
 * between the refresh handlers and the network callbacks.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.FriendInfoListModel;
import com.belrovo.showki.model.FriendInfoModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.AddFriendAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddFriendParams;
import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.FriendListRequest;
import unnamed.Logger;
import unnamed.OnPositionClickListener;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 添加好友
 */
public class AddFriendActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;//返回图标
    @BindView(R.id.text_title)
    TextView textTitle;//标题
    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;//右侧标题
    @BindView(R.id.edit_search)
    EditText editSearch;//搜索
    @BindView(R.id.pr_recommend_friend)
    PullToRefreshRecyclerView prRecommendFriend;//好友列表
    @BindView(R.id.text_empty)
    TextView textEmpty;//空页面

    /**
     * Built once by setupList and wraps the same friendList instance, so changes to that list
     * appear after a notify call.
     */
    private AddFriendAdapter adapter;//列表适配器
    private UserInfoModel user;//当前登录用户

    /**
     * Backing list for the adapter; replaced on page 1 and appended to on later pages.
     */
    private List<FriendInfoModel> friendList;//好友列表
    /**
     * 1-based page index: pull-down resets it to 1, pull-up increments it, and a failed later page
     * decrements it.
     */
    private int page = 1;//页码
    private final String tag = getClass().getName();//打印标记
    /**
     * Inflated once and attached to the adapter whenever a page comes back with fewer than 30
     * rows.
     */
    private View footView;//footview对象

    /**
     * 跳转到添加好友
     * @param context
     */
    public static void start(Context context){
        Intent starter = new Intent(context, AddFriendActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initViews() {
        textTitle.setText(getString(R.string.add_friend));
        textActionbarRightTitle.setVisibility(View.GONE);
        // Needed by both addFriend and loadRecommendedFriends, which send user.getUser_id() with
        // every request.
        user = UserPrefs.getInstance().getUserInfo();//获取当前用户信息
        friendList = new ArrayList<>();
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);
        // Called here with an empty list so the adapter exists before any load callback calls
        // notify or adds the footer.
        setupList();

        // 延时300ms后开始刷新
        prRecommendFriend.postDelayed(new Runnable() {
            @Override
            public void run() {
                prRecommendFriend.setRefreshing();
            }
        }, 300);
    }


    @Override
    protected void initData() {
        prRecommendFriend.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Reset for a fresh load: mode BOTH turns pull-up back on after a short page
                // switched it off, and the footer is removed because the new result decides again
                // whether it is needed.
                page = 1;
                prRecommendFriend.setMode(PullToRefreshBase.Mode.BOTH);
                if (adapter != null)
                    adapter.removeFooterView();
                // Cached data is requested when checkNetwork() returns false. A pull-up uses
                // reloadRecommended, which never asks for the cache.
                loadRecommendedFriends(!checkNetwork());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // page advances only when checkNetworkForRefresh(prRecommendFriend) returns true.
                // Otherwise the pull-up sends no request.
                if (checkNetworkForRefresh(prRecommendFriend)) {
                    page++;
                    reloadRecommended();
                }
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Logger.logDebug(tag, String.valueOf(actionId));
                // Only the IME search action is handled, and it is consumed (true) even when the
                // key is empty. Other actions return false, so the editor keeps its default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = editSearch.getText().toString();//搜索关键字
                    if (TextUtils.isEmpty(key)) {
                        ToastUtils.showToast(AddFriendActivity.this, getString(R.string.please_input_search_text));
                    } else {
                        AddFriendSearchActivity.start(AddFriendActivity.this, key);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_add_friend);
    }


    @OnClick({R.id.rl_qr_code, R.id.rl_scan, R.id.text_refresh, R.id.img_refresh, R.id.img_back})
    @Instrumented
    public void onClick(View view) {
        // The click is reported to VdsAgent before it is dispatched by id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_qr_code:
                MyQRCodeActivity.start(this);
                break;
            case R.id.rl_scan:
                requestCameraPermission();
                break;
            case R.id.text_refresh:
            case R.id.img_refresh:
                // The refresh controls can be reached only on the empty screen, where the list was
                // hidden, so the list is shown again before refreshing.
                textEmpty.setVisibility(View.GONE);
                prRecommendFriend.setVisibility(View.VISIBLE);
                prRecommendFriend.setRefreshing();
                break;
        }
    }

    //======================================function===========================================

    /**
     * 设置列表
     */
    private void setupList() {
        // The first call sets up the RecyclerView and adapter. Later calls only tell the adapter
        // that friendList changed.
        if (adapter == null) {
            RecyclerView rvList = prRecommendFriend.getRefreshableView();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvList.setLayoutManager(layoutManager);
            adapter = new AddFriendAdapter(this, friendList);
            rvList.setAdapter(adapter);
            rvList.addItemDecoration(new DividerItemDecoration(this,
                    LinearLayoutManager.VERTICAL));
            adapter.setListener(new OnPositionClickListener() {
                @Override
                public void onPositionClick(int position) {
                    // The adapter reports the tapped position, which indexes friendList directly.
                    addFriend(position);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加好友
     * @param position
     */
    private void addFriend(final int position) {
        final FriendInfoModel friend = friendList.get(position);
        // Rows already marked as added do nothing, so a second tap after a successful request
        // sends nothing.
        if (!friend.isAddFriend()) {//还未添加
            showLoadingWithMessage(getString(R.string.loading_add_friend));
            ApiRequests.getData(AddFriendParams.buildAddFriendParams(user.getUser_id(), friend.getUser_id(), 1))
                    .compose(this.bindToLifecycle()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    dismissLoading();
                    // The same object is marked and stored back at its position; notifyItemChanged
                    // redraws only that row. Failures go to the inherited errorHandler, which
                    // leaves the row unmarked.
                    friend.setAddFriend(true);
                    friendList.set(position, friend);
                    adapter.notifyItemChanged(position);
                    ToastUtils.showToast(AddFriendActivity.this, getString(R.string.add_friend_success));
                }
            }, errorHandler);
        }
    }

    /**
     * 查询推荐好友列表
     * @param useCache
     */
    private void loadRecommendedFriends(boolean useCache) {
        // bindToLifecycle ties the subscription to the activity's lifecycle, so callbacks stop
        // once the activity is gone.
        ApiRequests.requestDataWithCache(
                FriendListRequest.buildParams("RecommendedFriend", user.getUser_id(), page),
                FriendInfoListModel.class, useCache)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<FriendInfoListModel>() {
                    @Override
                    public void call(final FriendInfoListModel friendListModel) {
                        // The refresh indicator is stopped first on both the success and error
                        // paths, so the list can be pulled again.
                        prRecommendFriend.onRefreshComplete();
                        List<FriendInfoModel> resultList = friendListModel.getList();
                        // Only an empty first page shows the empty view. An empty later page goes
                        // to the else branch, which ends paging without clearing the rows already
                        // shown.
                        if (page == 1 && CollectionUtil.isEmpty(resultList)) {//空页面，延时显示
                            prRecommendFriend.setVisibility(View.GONE);
                            textEmpty.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    textEmpty.setVisibility(View.VISIBLE);
                                }
                            }, 300);
                        } else {//有数据时不需要空页面
                            textEmpty.setVisibility(View.GONE);
                            // A page shorter than 30 rows is taken as the last one: pull-up is
                            // turned off and the footer is added. For example, if page 3 returns
                            // 12 rows, the mode becomes PULL_FROM_START until the next pull-down
                            // sets BOTH again.
                            if (resultList.size() < 30) {
                                prRecommendFriend.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                if (adapter != null) {
                                    adapter.addFooterView(footView);
                                }
                            }
                            // Page 1 replaces the list and later pages append to it. For example,
                            // with page 2 and 30 rows, friendList grows from 30 to 60.
                            if (page == 1) {
                                friendList.clear();
                            }
                            if (!CollectionUtil.isEmpty(resultList)) {
                                friendList.addAll(resultList);
                                setupList();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        prRecommendFriend.onRefreshComplete();
                        // A failed later page is asked for again on the next pull-up.
                        if (page > 1) page--;
                        handleError(throwable);
                    }
                });
    }

    /**
     * 重新加载
     */
    private void reloadRecommended() {
        // Used by pull-up: it always goes to the network for the current page.
        loadRecommendedFriends(false);
    }

}
