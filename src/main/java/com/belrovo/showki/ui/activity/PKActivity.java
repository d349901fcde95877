/*
 * Shows a pull-to-refresh list of users loaded with the habitPkUser command. Each row can start a
 * PK or add that user as a friend. A refresh starts on its own 300 ms after the views are set up.
 * The refresh listener loads the list, refills pkList in place, and builds the adapter on the
 * first load; the adapter then sends row clicks back to startPk and addFriend. Both update the
 * row's model in pkList and redraw only that position. startPk also shows a result popup and posts
 * PkCountChangedEvent.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PKModel;
import com.belrovo.showki.model.PKResultModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.PKAdapter;
import com.belrovo.showki.ui.pop.PKPop;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.AddFriendParams;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.HabitPkRequest;
import unnamed.OnAddFriendListener;
import unnamed.OnStartPkListener;
import unnamed.PkCountChangedEvent;
import unnamed.ToastUtils;
import unnamed.UserCommandParams;
import unnamed.UserPrefs;

public class PKActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, PKActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.rv_pk)RecyclerView rvPk;
    @BindView(R.id.text_empty)TextView textEmpty;
    @BindView(R.id.pr_scrollView)PullToRefreshNestedScrollView prScrollView;

    /**
     * Created once in initViews and shared with PKAdapter. loadPkList clears and refills this same
     * list object, so the adapter's reference stays current.
     */
    private UserInfoModel userInfo;
    private List<PKModel> pkList;
    private PKAdapter adapter;

    /**
     * position must be a valid index in pkList when the row is clicked. The model is captured
     * before the request, so the response updates that object. A win sets pk_result to 1 and
     * anything else sets 2. The result's numeric value is stored as text: a value of 5 becomes
     * "5".
     */
    private void startPk(final int position) {
        final PKModel model = pkList.get(position);
        showLoadingWithMessage(getString(R.string.loading_pk));
        ApiRequests.requestData(HabitPkRequest.buildParams(userInfo.getUser_id(), pkList.get(position).getId()),
                PKResultModel.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<PKResultModel>() {
                    @Override
                    public void call(PKResultModel result) {
                        dismissLoading();
                        model.setPk_result(result.isWined() ? 1 : 2);
                        model.setStatus(result.getReward());
                        model.setReward(String.valueOf(result.getValue()));
                        pkList.set(position, model);
                        adapter.notifyItemChanged(position);
                        PKPop pop = new PKPop(PKActivity.this, userInfo, model, result);
                        VdsAgent.showAtLocation(pop, prScrollView, Gravity.CENTER, 0, 0);
                        // Posts to the shared event bus that the PK count has changed.
                        EventDispatcherHolder.getInstance()
                                .post(new PkCountChangedEvent());
                    }
                }, errorHandler);
    }

    /**
     * Returns before any request, and without showing a loading dialog, when the row's user is
     * already a friend. On success setFriend(1) marks the row so that a later tap returns early.
     */
    private void addFriend(final int position) {
        final PKModel model = pkList.get(position);
        if (model.isFriend()) {
            return;
        }
        final String friendId = pkList.get(position).getId();
        showLoadingWithMessage(getString(R.string.loading_add_friend));
        ApiRequests.getData(AddFriendParams.buildAddFriendParams(userInfo.getUser_id(), friendId, 3))
                .compose(bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        dismissLoading();
                        model.setFriend(1);
                        pkList.set(position, model);
                        adapter.notifyItemChanged(position);
                        ToastUtils.show(PKActivity.this, getString(R.string.add_friend_success));
                    }
                }, errorHandler);
    }

    /**
     * Both the success and failure paths end the refresh spinner. On success the list is replaced,
     * and an empty response shows the empty text. On failure the old rows stay, and the empty text
     * appears only if nothing was loaded before.
     */
    private void loadPkList() {
        ApiRequests.requestPagedList(UserCommandParams.buildCommandParams("habitPkUser", userInfo.getUser_id()), PKModel.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<List<PKModel>>() {
                    @Override
                    public void call(List<PKModel> list) {
                        prScrollView.onRefreshComplete();
                        pkList.clear();
                        pkList.addAll(list);
                        setupRecyclerView();
                        if (CollectionUtil.isEmpty(pkList)) {
                            textEmpty.setVisibility(View.VISIBLE);
                        } else {
                            textEmpty.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        prScrollView.onRefreshComplete();
                        if (CollectionUtil.isEmpty(pkList)) {
                            textEmpty.setVisibility(View.VISIBLE);
                        }
                        handleError(throwable);
                    }
                });
    }

    /**
     * The first call creates the layout manager and adapter and wires the row listeners to
     * addFriend and startPk. Later calls only redraw all rows, because the adapter already holds
     * pkList.
     */
    private void setupRecyclerView() {
        if (adapter == null) {
            NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvPk.setLayoutManager(layoutManager);
            adapter = new PKAdapter(this, pkList);
            rvPk.setAdapter(adapter);
            adapter.setAddFriendListener(new OnAddFriendListener() {
                @Override
                public void onAddClick(int position) {
                    addFriend(position);
                }
            });
            adapter.setStartPkListener(new OnStartPkListener() {
                @Override
                public void onStartPk(int position) {
                    startPk(position);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pk;
    }

    @Override
    protected void initViews() {
        userInfo = UserPrefs.getInstance().getUserInfo();
        pkList = new ArrayList<>();
        // The delayed setRefreshing starts the first load through the refresh listener set in
        // initData, so the list is not fetched directly here.
        prScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                prScrollView.setRefreshing();
            }
        }, 300);
    }

    @Override
    protected void initData() {
        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // The list loads only when checkNetworkForRefresh returns true.
                if (checkNetworkForRefresh(refreshView)) {
                    loadPkList();
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_pk);
    }

    /**
     * These ids must match the ones bound in PKActivity_ViewBinding. Recording and ranking open
     * new screens on top, while back finishes this one.
     */
    @OnClick({R.id.img_back, R.id.img_recording, R.id.img_rank})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_recording:
                PKRecordingActivity.start(this);
                break;
            case R.id.img_rank:
                PKRankingActivity.start(this);
                break;
        }
    }
}
