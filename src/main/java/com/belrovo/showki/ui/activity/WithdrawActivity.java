/*
 * Lets the user withdraw balance to an Alipay or WeChat Pay account. On start it registers on the
 * event bus, reads the cached user from UserPrefs into userInfo, shows which accounts are set, and
 * refreshes the user from the server. The account rows open SetDataActivity with codes 3 and 4,
 * and changeData applies EventMessages carrying those same codes to both the screen and userInfo.
 * withdraw checks the form against userInfo and the two check boxes before sending the request,
 * while withdrawAll fills the amount with the server balance.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.belrovo.showki.ui.widget.CheckImageView;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.EventDispatcherHolder;
import unnamed.EventMessage;
import unnamed.PersonalCenterParams;
import com.squareup.otto.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserInfoParams;
import unnamed.UserPrefs;
import unnamed.WithdrawParams;
import unnamed.WithdrawSuccessEvent;
import unnamed.ValidateUtils;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_wish_gold)
    TextView textWishGold;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.text_alipay)
    TextView textAlipay;
    @BindView(R.id.ck_alipay)
    CheckImageView ckAlipay;
    @BindView(R.id.text_wechat)
    TextView textWechat;
    @BindView(R.id.ck_wechat_pay)
    CheckImageView ckWechatPay;
    @BindView(R.id.text_alipay_update)
    TextView textAlipayUpdate;
    @BindView(R.id.text_wechat_pay_update)
    TextView textWechatPayUpdate;

    /**
     * Payout type codes sent in the withdraw request: 2 when Alipay is checked, otherwise 1.
     */
    private final int alipayType = 2;
    private final int wechatPayType = 1;

    /**
     * Working copy of the signed-in user, shared by every method here. changeData writes account
     * edits into it, so withdraw sees them without a reload.
     */
    private UserInfoModel userInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawActivity.class));
    }

    /**
     * Shows the loading indicator, then replaces userInfo with the server's copy once it arrives.
     * Success and error are both routed through the subscribe call below.
     */
    private void loadUserInfo() {
        showLoading();
        ApiRequests.requestData(UserInfoParams.buildUserInfoParams(userInfo.getUser_id()),UserInfoModel.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<UserInfoModel>() {
                    // Runs while userInfo still holds the cached object, which is why its fields
                    // can be copied onto the new model before it is replaced.
                    public void onUserInfoLoaded(final UserInfoModel model) {
                        dismissLoading();
                        // Phone, habit number, habit, tree and token are taken from the cached
                        // copy, so those values survive the refresh whatever the server returns
                        // for them.
                        model.setPhone(userInfo.getPhone());
                        model.setHabitNumber(userInfo.getHabitNumber());
                        model.setHabit(userInfo.getHabit());
                        model.setTree(userInfo.getTree());
                        model.setToken(userInfo.getToken());
                        // userInfo is replaced and the account rows redrawn only when UserPrefs
                        // reports the save succeeded. Otherwise the screen keeps showing the
                        // cached values.
                        if (UserPrefs.getInstance().saveUserInfo(model)) {
                            userInfo = model;
                            showAccountStatus();
                        }
                    }

                    @Override
                    public void call(final UserInfoModel userInfoModel) {
                        onUserInfoLoaded(userInfoModel);
                    }
                }, errorHandler);
    }

    /**
     * For each account, an empty value relabels the button "set" and leaves the account text as it
     * was. A present value is shown, and the button reads "update".
     */
    private void showAccountStatus() {
        if (TextUtils.isEmpty(userInfo.getAlipay_cash_account())) {
            textAlipayUpdate.setText(getString(R.string.activity_withdraw_set));
        } else {
            textAlipayUpdate.setText(getString(R.string.update));
            textAlipay.setText(userInfo.getAlipay_cash_account());
        }
        if (TextUtils.isEmpty(userInfo.getWeChat_account())) {
            textWechatPayUpdate.setText(getString(R.string.activity_withdraw_set));
        } else {
            textWechatPayUpdate.setText(getString(R.string.update));
            textWechat.setText(userInfo.getWeChat_account());
        }
    }

    /**
     * Bus callback, active between register in initViews and unregister in onDestroy; other
     * message types are ignored. The content becomes the account both on screen and in userInfo,
     * so a withdraw right afterwards uses it, but it is not saved to UserPrefs here.
     */
    @Subscribe
    public void changeData(final EventMessage message) {
        // 3 = Alipay account, 4 = WeChat Pay account
        switch (message.getType()) {
            case 3:
                textAlipay.setText(message.getContent());
                userInfo.setAlipay_cash_account(message.getContent());
                textAlipayUpdate.setText(getString(R.string.update));
                break;
            case 4:
                textWechat.setText(message.getContent());
                userInfo.setWeChat_account(message.getContent());
                textWechatPayUpdate.setText(getString(R.string.update));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy. From here on, changeData can be called at any
        // time.
        EventDispatcherHolder.getInstance().register(this);
        textTitle.setText(getString(R.string.activity_withdraw_title));
        // Must be set before showAccountStatus and loadUserInfo, both of which dereference it.
        userInfo = UserPrefs.getInstance().getUserInfo();
        // Alipay starts as the chosen payout type.
        ckAlipay.setChecked(true);
        showAccountStatus();
        loadUserInfo();
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(final View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        textAlipayUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(final View v) {
                VdsAgent.onClick(this, v);
                // Passes the current Alipay account so the editor can show it. Code 3 is the one
                // changeData later matches for Alipay, and 4 is used the same way for WeChat Pay
                // below.
                SetDataActivity.start(WithdrawActivity.this, 3, userInfo.getAlipay_cash_account(), true);
            }
        });

        textWechatPayUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(final View v) {
                VdsAgent.onClick(this, v);
                SetDataActivity.start(WithdrawActivity.this, 4, userInfo.getWeChat_account(), true);
            }
        });
        // These two listeners keep the boxes exclusive in one direction only: checking one
        // unchecks the other, but unchecking one leaves both off. That is why withdraw needs its
        // separate no-type check.
        ckAlipay.setOnCheckChangeListener(new CheckImageView.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(final boolean isChecked) {
                if (isChecked) {
                    ckWechatPay.setChecked(false);
                }
            }
        });
        ckWechatPay.setOnCheckChangeListener(new CheckImageView.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(final boolean isChecked) {
                if (isChecked) {
                    ckAlipay.setChecked(false);
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_withdraw);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from calling changeData after the activity is destroyed.
        EventDispatcherHolder.getInstance().unregister(this);
    }

    /**
     * The checks run in this order and stop at the first failure: empty or non-numeric amount,
     * amount ≤ 0, no type chosen, chosen account unset, no network. The amount string is sent exactly as typed,
     * e.g. "12.50".
     */
    @OnClick(R.id.text_withdraw)
    public void withdraw() {
        final String number = editNumber.getText().toString();
        if (!ValidateUtils.isNumber(number)) {
            ToastUtils.show(this, getString(R.string.activity_withdraw_input));
        } else if (Double.valueOf(number) <= 0) {
            ToastUtils.show(this, getString(R.string.activity_withdraw_prompt_number_zero));
        } else if (!ckAlipay.isChecked() && !ckWechatPay.isChecked()) {
            ToastUtils.show(this, getString(R.string.activity_withdraw_prompt_type));
        } else if (ckAlipay.isChecked() && TextUtils.isEmpty(userInfo.getAlipay_cash_account())) {
            ToastUtils.show(this, getString(R.string.activity_withdraw_prompt_alipay));
        } else if (ckWechatPay.isChecked() && TextUtils.isEmpty(userInfo.getWeChat_account())) {
            ToastUtils.show(this, getString(R.string.activity_withdraw_prompt_wechat_pay));
        } else if (checkNetwork()) {
            showLoadingWithMessage(getString(R.string.loading_withdraw));
            // Both ternaries test ckAlipay, so the type code and the account always come from the
            // same choice. With Alipay checked it sends 2 and the Alipay account; otherwise it
            // sends 1 and the WeChat account.
            ApiRequests.getData(WithdrawParams.buildWithdrawParams(userInfo.getUser_id(),
                    ckAlipay.isChecked() ? alipayType : wechatPayType,
                    number,
                    ckAlipay.isChecked() ? userInfo.getAlipay_cash_account() : userInfo.getWeChat_account()))
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(final Object o) {
                            dismissLoading();
                            // Tells bus subscribers the withdrawal went through before this screen
                            // closes.
                            EventDispatcherHolder.getInstance().post(new WithdrawSuccessEvent());
                            ToastUtils.show(WithdrawActivity.this, getString(R.string.activity_withdraw_success));
                            finish();
                        }
                    }, errorHandler);
        }
    }

    /**
     * Fetches the personal-center data. Only if UserPrefs saves it does the balance string go into
     * the amount box, with the cursor moved to its end (for example, a balance of "36.80" gives
     * selection 5). The value is not checked here; withdraw validates it when tapped.
     */
    @OnClick(R.id.text_withdraw_all)
    public void withdrawAll() {
        showLoading();
        ApiRequests.requestData(PersonalCenterParams.buildPersonalCenterParams(userInfo.getUser_id()), PersonalCenterModel.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<PersonalCenterModel>() {
                    public void onPersonalCenterLoaded(final PersonalCenterModel personalCenterModel) {
                        dismissLoading();
                        if (UserPrefs.getInstance().savePersonalCenter(personalCenterModel)) {
                            editNumber.setText(personalCenterModel.getBalance());
                            editNumber.setSelection(personalCenterModel.getBalance().length());
                        }
                    }

                    @Override
                    public void call(final PersonalCenterModel personalCenterModel) {
                        onPersonalCenterLoaded(personalCenterModel);
                    }
                }, errorHandler);
    }
}
