/*
 * Lets the user choose one friend from a paged list and give them the butterfly whose id arrives
 * in the launching intent. Loading begins with a delayed setRefreshing in initViews, which runs
 * the pull-down handler registered in initData. Both pull handlers go through loadFriends, which
 * fills friendList and calls updateList to build or redraw the adapter. The page counter and the
 * refresh mode are shared state: pull-down resets to page 1, and a short page switches off pulling
 * up. giveFriend reads the adapter's selected row, posts a RefreshFriendsEvent on success and
 * closes the screen.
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
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.FriendInfoListModel;
import com.belrovo.showki.model.FriendInfoModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.GiveFriendsAdapter;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.RefreshFriendsEvent;
import unnamed.FriendListRequest;
import unnamed.GiveButterflyRequestBuilder;
import unnamed.BaseActivity;
import unnamed.EventDispatcherHolder;
import unnamed.CollectionUtil;
import unnamed.UserPrefs;
import unnamed.ToastUtils;

public class GiveFriendsActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;
    @BindView(R.id.pr_scrollView)
    PullToRefreshNestedScrollView prScrollView;
    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;
    @BindView(R.id.text_empty)
    TextView textEmpty;
    @BindView(R.id.text_determine)
    TextView textDetermine;
    private GiveFriendsAdapter adapter;
    private UserInfoModel user;
    private List<FriendInfoModel> friendList;
    /**
     * -1 means no row is chosen; pull-down resets it together with the adapter's own selection.
     */
    private int selectedPosition = -1;
    /**
     * 1-based page number sent with each friend-list request; raised on pull-up and reset to 1 on
     * pull-down.
     */
    private int page = 1;
    /**
     * Footer row appended once the last page has arrived.
     */
    private View footView;
    private String butterflyId;

    /**
     * Before the first load, or with no row picked, this only shows a prompt toast. The adapter's
     * selected position is used as an index into friendList to find the receiver's user id.
     */
    @OnClick(R.id.text_determine)
    public void giveFriend(){
        if (checkNetwork()) {
            if (adapter != null && adapter.getSelectedPosition() != -1) {
                showLoadingWithMessage(getString(R.string.loading_give_butterfly));
                // Builds the give request from the current user, the friend at the selected row
                // and butterflyId. bindToLifecycle ties the subscription to this activity, and
                // failures are passed to errorHandler.
                ApiRequests.getData(GiveButterflyRequestBuilder.build(user.getUser_id(),
                    friendList.get(adapter.getSelectedPosition()).getUser_id(), butterflyId))
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object object) {
                            dismissLoading();
                            // Tells subscribers of RefreshFriendsEvent that friend data changed,
                            // then confirms with a toast and closes the screen.
                            EventDispatcherHolder.getInstance().post(new RefreshFriendsEvent());
                            ToastUtils.show(GiveFriendsActivity.this, getString(R.string.activity_give_friends_success));
                            finish();
                        }
                    }, errorHandler);
            } else {
                ToastUtils.show(this, getString(R.string.activity_give_friends_prompt));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_friends;
    }

    @Override
    protected void initViews() {
        // Uses the same key that start writes; getStringExtra gives null if the activity was
        // launched without it.
        butterflyId = getIntent().getStringExtra("key_butterfly_id");
        textTitle.setText(getString(R.string.mine_friend));
        user = UserPrefs.getInstance().getUserInfo();
        friendList = new ArrayList<>();
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);
        // After 300 ms, setRefreshing shows the refresh header and runs the pull-down handler from
        // initData, so the first page loads as if the user had pulled.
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
            public void onClick(View v) {
                finish();
            }
        });

        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // Starts over with page 1, no selection and no footer. Both pull directions are
                // allowed again because an earlier short page may have turned off pulling up.
                page = 1;
                selectedPosition = -1;
                if (adapter != null) {
                    adapter.removeFooterView();
                    adapter.setSelectedPosition(-1);
                }

                prScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                loadFriends();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // Moves to the next page before loading; loadFriends then appends that page to
                // friendList.
                page++;
                loadFriends();
            }
        });
    }

    /**
     * Fetches the current page of the user's friends with list type MyFriend. Page 1 replaces
     * friendList and later pages append to it. A page with fewer than 30 entries counts as the
     * last: pulling up is switched off and the footer is shown. For example, pages of 30, 30 and
     * 12 give 72 rows, with the footer added after the third page.
     */
    private void loadFriends() {
        ApiRequests.requestData(FriendListRequest.buildParams("MyFriend", user.getUser_id(), page),
            FriendInfoListModel.class)
            .compose(bindToLifecycle())
            .subscribe(new Action1<FriendInfoListModel>() {
                @Override
                public void call(FriendInfoListModel friendInfoListModel) {
                    // Ends the spinner first so it stops on every path, including the early return
                    // below.
                    prScrollView.onRefreshComplete();
                    List<FriendInfoModel> list = friendInfoListModel.getList();
                    if (page == 1) {
                        friendList.clear();
                        // An empty first page clears the view and shows the empty text; only
                        // pull-down stays enabled.
                        if (CollectionUtil.isEmpty(list)) {
                            updateList();
                            textEmpty.setVisibility(View.VISIBLE);
                            prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            return;
                        }
                    }
                    textEmpty.setVisibility(View.GONE);
                    friendList.addAll(list);
                    updateList();
                    // A full page of 30 keeps pull-up enabled, while any shorter page ends paging.
                    if (list.size() < 30) {
                        prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        adapter.addFooterView(footView);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    prScrollView.onRefreshComplete();
                    // A failed later page is asked for again on the next pull-up.
                    if (page > 1) page--;
                    // Shows the empty state only when nothing has loaded, so rows already on
                    // screen stay visible after a later page fails.
                    if (CollectionUtil.isEmpty(friendList)) {
                        textEmpty.setVisibility(View.VISIBLE);
                        prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    handleError(throwable);
                }
            });
    }

    /**
     * Creates the layout manager, adapter and divider once, on the first result; later calls only
     * redraw from friendList. Keeping creation in this branch stops a second divider decoration
     * from being added.
     */
    private void updateList() {
        if (adapter == null) {
            NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvFriends.setLayoutManager(manager);
            adapter = new GiveFriendsAdapter(this, friendList);
            rvFriends.setAdapter(adapter);
            rvFriends.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Entry point that stores butterflyId under the key initViews reads.
     */
    public static void start(Context context, String butterflyId) {
        Intent starter = new Intent(context, GiveFriendsActivity.class);
        starter.putExtra("key_butterfly_id", butterflyId);
        context.startActivity(starter);
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
