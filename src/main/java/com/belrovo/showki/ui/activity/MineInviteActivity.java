/*
 * Shows the user's invite code, level, invited-friend count and efficiency value, with a list of
 * invite details below them. On start it fills the views from invite data cached in UserPrefs, if
 * there is any, and then starts a pull-to-refresh 300 ms later. The refresh listener calls
 * loadInvite, which requests fresh data for the stored user id, saves the response back to
 * UserPrefs and redraws through updateViews. The adapter and updateViews share one inviteDetails
 * list, so each redraw refills that list in place and, after the first build, only notifies the
 * adapter.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.MyInviteDetailModel;
import com.belrovo.showki.model.MyInviteModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.MineInviteAdapter;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.ApiException;
import unnamed.BaseActivity;
import unnamed.MyInviteRequest;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class MineInviteActivity extends BaseActivity {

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

    /**
     * Read once in initData; loadInvite uses its user id, so it has to be set before any refresh
     * runs.
     */
    private UserInfoModel user;
    /**
     * This list is handed to the adapter, so it is cleared and refilled in place rather than
     * replaced; a new list would leave the adapter showing the old one.
     */
    private List<MyInviteDetailModel> inviteDetails;
    private MineInviteAdapter adapter;
    /**
     * Last known invite data, taken from the cache or from the latest response; updateViews reads
     * it directly and needs it to be non-null.
     */
    private MyInviteModel invite;

    /**
     * Starts this screen from any Context with an empty Intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineInviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_invite;
    }

    @Override
    protected void initData() {
        textTitle.setText(getString(R.string.activity_mine_invite_title));
        user = UserPrefs.getInstance().getUserInfo();
        inviteDetails = new ArrayList<>();
        invite = UserPrefs.getInstance().getInvite();
        // Cached data is drawn at once so the screen has content while the refresh runs; with no
        // cache the views keep their layout defaults until the first response arrives.
        if (invite != null) {
            updateViews();
        }
        // setRefreshing shows the refresh state and calls the listener set in initViews, which
        // performs the actual load.
        prScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                prScrollView.setRefreshing();
            }
        }, 300L);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        imgBack.setOnClickListener(v -> finish());
        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                loadInvite();
            }
        });
    }

    private void loadInvite() {
        // The request is tied to the activity's lifecycle through bindToLifecycle, and the user id
        // comes from the user read in initData.
        ApiRequests.requestData(MyInviteRequest.buildParams(user.getUser_id()), MyInviteModel.class).compose(bindToLifecycle()).subscribe(new Action1<MyInviteModel>() {
            @Override
            public void call(MyInviteModel myInviteModel) {
                // The refresh indicator is ended on both the success and the error path, so a
                // failed request does not leave it spinning.
                prScrollView.onRefreshComplete();
                // The response is cached so the next opening of this screen can draw it straight
                // away.
                UserPrefs.getInstance().saveInvite(myInviteModel);
                invite = myInviteModel;
                updateViews();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                prScrollView.onRefreshComplete();
                // Only ApiException messages are shown to the user; any other failure just ends
                // the refresh and leaves the current views as they are.
                if (throwable instanceof ApiException) {
                    ToastUtils.show(MineInviteActivity.this, throwable.getMessage());
                }
            }
        });
    }

    private void updateViews() {
        inviteDetails.clear();
        // An empty MyInviteDetailModel is placed at index 0 before the server items, so 3 items
        // from the server give the adapter 4 entries.
        inviteDetails.add(new MyInviteDetailModel());
        inviteDetails.addAll(invite.getList());
        textInviteCode.setText(invite.getInvite_code());
        textInviteLevel.setText(String.format(getString(R.string.activity_mine_invite_level), invite.getUser_level()));
        // With 12 invited friends the span below runs from index 4 to 4 + 2 = 6, coloring
        // characters 4 and 5.
        String friends = String.format(getString(R.string.activity_mine_invite_friend), invite.getUser_invite());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(friends);
        // Color the invite count, which follows a 4-character prefix in the formatted text
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 4, 4 + String.valueOf(invite.getUser_invite()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textInviteFriend.setText(spannableStringBuilder);
        textInviteEfficiency.setText(String.format(getString(R.string.activity_mine_invite_efficiency), invite.getLive_extra()));
        // The layout manager, adapter and divider are set up only on the first call; later calls
        // just notify, so the divider is not added a second time.
        if (adapter == null) {
            NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvInvite.setLayoutManager(layoutManager);
            adapter = new MineInviteAdapter(inviteDetails);
            rvInvite.setAdapter(adapter);
            rvInvite.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
