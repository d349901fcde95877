/*
 * Shows the user's wallet balances and sends taps to the recharge, withdraw and transaction-detail
 * screens. In initViews the screen registers with the shared event dispatcher and paints any
 * personal-center data cached in UserPrefs at once. It then requests fresh data; a successful
 * reply replaces the cached copy and repaints both balances. A WalletRefreshEvent posted on the
 * dispatcher runs the same request again, so other screens can ask for a reload. The registration
 * in initViews is paired with the unregistration in onDestroy.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PersonalCenterModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.EventDispatcherHolder;
import unnamed.PersonalCenterParams;
import com.squareup.otto.Subscribe;
import unnamed.UserPrefs;
import unnamed.WalletRefreshEvent;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;
    @BindView(R.id.text_small_change)
    TextView textSmallChange;
    @BindView(R.id.text_wish_gold)
    TextView textWishGold;

    /**
     * Read from UserPrefs in initViews; its user id keys every personal-center request.
     */
    private UserInfoModel userInfo;
    /**
     * Holds the last personal-center data and is null until the cache or the network supplies it;
     * showBalance may only run once it is set.
     */
    private PersonalCenterModel personalCenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_wallet;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_my_wallet);
    }

    @Override
    protected void initViews() {
        // Registering here is what lets refresh receive WalletRefreshEvent; onDestroy unregisters
        // this same instance.
        EventDispatcherHolder.getInstance().register(this);
        textTitle.setText(getString(R.string.activity_mine_wallet_title));
        textActionbarRightTitle.setText(getString(R.string.activity_mine_wallet_detail));

        userInfo = UserPrefs.getInstance().getUserInfo();
        personalCenter = UserPrefs.getInstance().getPersonalCenter();
        // The cached copy, if there is one, fills the balances right away, so the screen is not
        // blank while the request runs.
        if (personalCenter != null) {
            showBalance();
        }
        showLoading();
        loadPersonalCenter();
    }

    // 加载个人中心接口
    private void loadPersonalCenter() {
        // The subscription is bound to the activity lifecycle, so the callback does not run after
        // the screen is gone; failures go to the shared errorHandler.
        ApiRequests.requestData(PersonalCenterParams.buildPersonalCenterParams(userInfo.getUser_id()), PersonalCenterModel.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<PersonalCenterModel>() {
                    @Override
                    public void call(PersonalCenterModel model) {
                        dismissLoading();
                        personalCenter = model;

                        // Saving the reply makes it the cached copy that the next open paints
                        // first.
                        UserPrefs.getInstance().savePersonalCenter(personalCenter);
                        showBalance();
                    }
                }, errorHandler);
    }

    private void showBalance() {
        // getBalance fills the small-change view and getBalance_lock fills the wish-gold view.
        textSmallChange.setText(personalCenter.getBalance());
        textWishGold.setText(personalCenter.getBalance_lock());
    }

    @OnClick({R.id.img_back, R.id.text_recharge, R.id.text_withdraw, R.id.text_actionbar_right_title})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.text_recharge:
                RechargeActivity.start(this);
                break;
            case R.id.text_withdraw:
                WithdrawActivity.start(this);
                break;
            case R.id.text_actionbar_right_title:
                TransactionDetailActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Otto holds registered objects, so without this the dispatcher would keep the finished
        // activity and keep delivering refresh events to it.
        EventDispatcherHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void refresh(WalletRefreshEvent event) {
        loadPersonalCenter();
    }
}
