/*
 * Shows two wallet balances, balance and balance_lock, from a PersonalCenterModel. initData draws
 * the model cached in UserPrefs at once and then calls loadWallet. loadWallet requests a fresh
 * copy for the stored user id, saves it back to UserPrefs and redraws. One click handler routes
 * the back, recharge, withdraw and detail views to finish or to their activities.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovo.showki.R;
import com.belrovo.showki.model.PersonalCenterModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.PersonalCenterParams;
import unnamed.UserPrefs;

public class MineWalletActivity extends BaseActivity {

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

    private UserInfoModel user;
    private PersonalCenterModel personalCenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_wallet;
    }

    @Override
    protected void initData() {
        textTitle.setText(getString(R.string.activity_mine_wallet_title));
        textActionbarRightTitle.setText(getString(R.string.activity_mine_wallet_detail));
        user = UserPrefs.getInstance().getUserInfo();
        // updateBalance reads this value directly, so a cached PersonalCenterModel has to be
        // present when this screen opens.
        personalCenter = UserPrefs.getInstance().getPersonalCenter();
        updateBalance();
        loadWallet();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * One ButterKnife handler serves four view ids, and the switch picks the action by id.
     */
    @OnClick({R.id.img_back, R.id.text_recharge, R.id.text_withdraw, R.id.text_actionbar_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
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

    private void updateBalance() {
        // balance fills textSmallChange and balance_lock fills textWishGold, each turned into text
        // with String.valueOf.
        textSmallChange.setText(String.valueOf(personalCenter.getBalance()));
        textWishGold.setText(String.valueOf(personalCenter.getBalance_lock()));
    }

    private void loadWallet() {
        showLoading();
        // The loading dialog is hidden only on success; errors go to the shared errorHandler.
        ApiRequests.requestData(PersonalCenterParams.buildPersonalCenterParams(user.getUser_id()), PersonalCenterModel.class).compose(bindToLifecycle()).subscribe(new Action1<PersonalCenterModel>() {
            @Override
            public void call(PersonalCenterModel personalCenterModel) {
                dismissLoading();
                personalCenter = personalCenterModel;
                // Saved so the next opening shows these values before its own request finishes.
                UserPrefs.getInstance().savePersonalCenter(personalCenter);
                updateBalance();
            }
        }, errorHandler);
    }
}
