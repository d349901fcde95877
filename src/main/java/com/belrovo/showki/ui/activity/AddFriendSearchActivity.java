/*
 * Shows users matching a keyword and lets the user act on each result. start() passes the keyword
 * in the "key_content" extra; initViews reads it, fills the search box and runs searchFriends at
 * once. A later search from the editor replaces keyword and runs the search again. Each response
 * replaces the results list that backs the adapter built by setupList. Tapping a row opens the
 * user's own profile, opens a friend's life tree, or sends a friend request, depending on flags
 * set on that row.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;
import com.belrovo.showki.model.FriendInfoModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.AddFriendAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.AddFriendParams;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.OnPositionClickListener;
import unnamed.SearchFriendParams;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 添加好友搜索结果
 */
public class AddFriendSearchActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;//返回图标
    @BindView(R.id.text_title)
    TextView textTitle;//标题
    @BindView(R.id.edit_search)
    EditText editSearch;//搜索框
    @BindView(R.id.rv_result)
    RecyclerView rvResult;//结果列表
    @BindView(R.id.text_empty)
    TextView textEmpty;//空页面

    private AddFriendAdapter adapter;
    private UserInfoModel user;
    /**
     * Starts as the intent extra and is replaced by each non-empty search typed into the editor.
     */
    private String keyword;//搜索关键字
    /**
     * Backing list for the adapter; cleared and refilled on every search, including a failed one.
     */
    private List<FriendInfoModel> results;//结果列表

    /**
     * 启动对象
     *
     * @param context
     * @param keyword 查询关键字
     */
    public static void start(Context context, String keyword) {
        Intent starter = new Intent(context, AddFriendSearchActivity.class);
        // The extra key must match the one read in initViews.
        starter.putExtra("key_content", keyword);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend_search;
    }

    @Override
    protected void initViews() {
        // keyword must be non-null, because keyword.length() is called below; the caller in
        // AddFriendActivity passes only non-empty keys.
        keyword = getIntent().getStringExtra("key_content");
        user = UserPrefs.getInstance().getUserInfo();
        results = new ArrayList<>();
        textTitle.setText(getString(R.string.add_friend));
        editSearch.setText(keyword);
        // Places the cursor after the prefilled keyword.
        editSearch.setSelection(keyword.length());
        searchFriends();
    }


    @Override
    protected void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = editSearch.getText().toString();//搜索关键字
                    if (TextUtils.isEmpty(key)) {
                        ToastUtils.showToast(AddFriendSearchActivity.this, getString(R.string.please_input_search_text));
                    } else {
                        // The new keyword replaces the old one before the request is built, so
                        // searchFriends sends what was just typed.
                        keyword = key;
                        searchFriends();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_search_friend);
    }

    //=======================================function======================================

    /**
     * 设置结果列表
     */
    private void setupList() {
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvResult.setLayoutManager(layoutManager);
            adapter = new AddFriendAdapter(this, results);
            rvResult.setAdapter(adapter);
            rvResult.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            adapter.setListener(new OnPositionClickListener() {
                @Override
                public void onPositionClick(int position) {
                    addFriend(position);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询好友列表
     */
    private void searchFriends() {
        // A loading dialog is shown for every search; the success callback dismisses it.
        showLoadingWithMessage(getString(R.string.loading_search_friend));
        ApiRequests.requestList(
                SearchFriendParams.buildSearchFriendParams(1, user.getUser_id(), keyword),
                FriendInfoModel.class)
                .compose(this.bindToLifecycle()).subscribe(new Action1<List<FriendInfoModel>>() {
            @Override
            public void call(List<FriendInfoModel> friendInfoList) {
                dismissLoading();
                // The first result whose user_id equals the current user's is flagged as self, and
                // the loop stops at that match. addFriend uses this flag to open the user's own
                // profile instead of sending a request.
                if (!CollectionUtil.isEmpty(friendInfoList)) {
                    for (int i = 0; i < friendInfoList.size(); i++) {
                        FriendInfoModel friend = friendInfoList.get(i);
                        if (friend.getUser_id().equals(user.getUser_id())) {
                            friend.setSelf(true);
                            friendInfoList.set(i, friend);
                            break;
                        }
                    }
                }
                // The old results are cleared, then the new ones are added into the same list
                // instance, so the adapter sees the replacement after setupList notifies it.
                results.clear();
                results.addAll(friendInfoList);
                setupList();
                if (CollectionUtil.isEmpty(results))
                    textEmpty.setVisibility(View.VISIBLE);
                else
                    textEmpty.setVisibility(View.GONE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the old results are cleared and the empty view is shown, so rows from
                // the previous keyword do not remain under the new one.
                results.clear();
                setupList();
                textEmpty.setVisibility(View.VISIBLE);
                handleError(throwable);
            }
        });
    }

    /**
     * 添加好友
     *
     * @param position
     */
    private void addFriend(final int position) {
        final FriendInfoModel friend = results.get(position);
        // The checks run in order: own entry, then an existing friend, then a user not yet
        // requested. A row already requested but not yet a friend does nothing.
        if (friend.isSelf()) {//查询自己，跳到个人中心
            UserInfoActivity.start(this);
        } else if (friend.isFriend()) {//跳到好友人生树
            FriendLifeTreeActivity.start(this, friend);
        } else if (!friend.isAddFriend()) {//添加好友
            showLoadingWithMessage(getString(R.string.loading_add_friend));
            ApiRequests.getData(AddFriendParams.buildAddFriendParams(user.getUser_id(), friend.getUser_id(), 1))
                    .compose(this.bindToLifecycle()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    dismissLoading();
                    friend.setAddFriend(true);
                    // Stores the marked row back and redraws only that position; failures go to
                    // the inherited errorHandler.
                    results.set(position, friend);
                    adapter.notifyItemChanged(position);
                    ToastUtils.showToast(AddFriendSearchActivity.this, getString(R.string.add_friend_success));
                }
            }, errorHandler);
        }
    }

}
