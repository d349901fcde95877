/*
 * Shows the signed-in user's invite summary and a list of invite entries, and lets the user share
 * an invite or open the friends screen. initViews reads the stored user, creates the detail list,
 * starts a load flagged true, then posts setRefreshing. initData wires the back, refresh, share
 * and friends listeners. Every load goes through loadInviteData, which stores the response in
 * inviteModel and calls bindData to rewrite the text views and the list. The adapter holds
 * inviteDetails itself, so bindData refills that list in place instead of replacing it.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.MyInviteDetailModel;
import com.belrovo.showki.model.MyInviteModel;
import com.belrovo.showki.model.ShareModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.MineInviteAdapter;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.MyInviteRequest;
import unnamed.ShareHelper;
import unnamed.UserPrefs;

public class MyInviteActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.rv_invite)
    RecyclerView rvInvite;
    @BindView(R.id.text_invite_code)
    TextView textInviteCode;
    @BindView(R.id.text_invite_level)
    TextView textInviteLevel;
    @BindView(R.id.text_invite_friend)
    TextView textInviteFriend;
    @BindView(R.id.text_invite_efficiency)
    TextView textInviteEfficiency;
    @BindView(R.id.pr_scrollView)
    PullToRefreshNestedScrollView prScrollView;
    @BindView(R.id.text_mine_friend)
    TextView textMineFriends;
    @BindView(R.id.text_invite_share)
    TextView textShare;

    /**
     * Read once in initViews from UserPrefs; its user id feeds both the request parameters and the
     * share link, so it must be set before any load or share tap.
     */
    private UserInfoModel userInfo;
    private MyInviteModel inviteModel;
    /**
     * Created in initViews and handed to the adapter on the first bindData. It must stay the same
     * instance, because later binds only clear it, refill it and notify the adapter.
     */
    private List<MyInviteDetailModel> inviteDetails;
    private MineInviteAdapter inviteAdapter;
    /**
     * Built on the first share tap and reused for later taps.
     */
    private ShareHelper shareDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyInviteActivity.class);
        context.startActivity(intent);
    }

    /**
     * The offline flag goes straight to requestDataWithCache: initViews passes true and refresh
     * passes false. Both outcomes call onRefreshComplete, so the refresh indicator stops on
     * failure as well as on success. Only success replaces inviteModel and rebinds.
     */
    private void loadInviteData(boolean offline) {
        ApiRequests.requestDataWithCache(MyInviteRequest.buildParams(userInfo.getUser_id()), MyInviteModel.class, offline)
                .compose(bindToLifecycle())
                .subscribe((invite) -> {
                    prScrollView.onRefreshComplete();
                    inviteModel = invite;
                    bindData();
                }, (e) -> {
                    prScrollView.onRefreshComplete();
                    handleError(e);
                });
    }

    private void refresh() {
        loadInviteData(false);
    }

    private void bindData() {
        // Clearing first keeps a rebind from appending a second copy of the entries. An empty
        // MyInviteDetailModel then goes at position 0, so the adapter sees getList().size() + 1
        // rows; for example, 3 entries give 4 rows.
        inviteDetails.clear();
        inviteDetails.add(new MyInviteDetailModel());
        inviteDetails.addAll(inviteModel.getList());

        textInviteCode.setText(inviteModel.getInvite_code());
        textInviteLevel.setText(String.format(getString(R.string.activity_mine_invite_level), inviteModel.getUser_level()));

        String friends = String.format(getString(R.string.activity_mine_invite_friend), inviteModel.getUser_invite());
        // The span starts at index 4 and covers as many characters as the count has digits. A
        // count of 12 has 2 digits, so characters 4 to 6 are coloured.
        SpannableStringBuilder style = new SpannableStringBuilder(friends);
        // colour the invite count inside the formatted text
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                4, String.valueOf(inviteModel.getUser_invite()).length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textInviteFriend.setText(style);

        textInviteEfficiency.setText(String.format(getString(R.string.activity_mine_invite_efficiency), inviteModel.getLive_extra()));

        // The layout manager, adapter and divider are set up only on the first successful bind, so
        // later binds do not stack extra dividers. Later binds just notify the adapter, which
        // already holds inviteDetails.
        if (inviteAdapter == null) {
            NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvInvite.setLayoutManager(layoutManager);
            inviteAdapter = new MineInviteAdapter(inviteDetails);
            rvInvite.setAdapter(inviteAdapter);
            rvInvite.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        } else {
            inviteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_invite;
    }

    @Override
    protected void initViews() {
        textTitle.setText(getString(R.string.activity_mine_invite_title));

        userInfo = UserPrefs.getInstance().getUserInfo();
        inviteDetails = new ArrayList<>();

        // After the load flagged true, the scroll view is put into its refreshing state 300 ms
        // later. That state calls the refresh listener set in initData, which reloads with the
        // flag false when checkNetworkForRefresh allows it.
        loadInviteData(true);
        prScrollView.postDelayed(() -> prScrollView.setRefreshing(), 300);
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

        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // The reload runs only when checkNetworkForRefresh(prScrollView) returns true.
                if (checkNetworkForRefresh(prScrollView))
                    refresh();
            }
        });

        textShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The title and text come from string resources, no image is passed, and the link
                // is formed by appending the user's id.
                ShareModel shareModel = new ShareModel(getString(R.string.activity_mine_invite_share_title),
                        getString(R.string.activity_mine_invite_share_content), null,
                        "http://api.sample-app.example/index.php/share/invite?user_id=".concat(userInfo.getUser_id()));
                if (shareDialog == null)
                    shareDialog = new ShareHelper(MyInviteActivity.this);
                shareDialog.showSharePopup(textShare, shareModel);
            }
        });

        textMineFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                MyFriendsActivity.start(MyInviteActivity.this);
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_my_invite);
    }

}
