/*
 * Runs account recharge. The user picks one of five preset amounts or types a custom amount, and
 * chooses Alipay or WeChat pay. After a permission prompt, the amount and pay type go to the
 * server, and the returned order data is passed to Alipay's PayTask on an io thread or sent
 * through the WeChat API. selectedIndex is the shared selection state, and the preset and custom
 * listeners keep it in step with the highlighted view. Both payment paths end the same way on
 * success: a toast, a RechargeSuccessEvent on the event bus, and finish(). WeChat results arrive
 * as a WechatPayResultEvent through the bus registration made in initViews.
 */
package com.belrovo.showki.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PayInfoModel;
import com.belrovo.showki.model.PayResultAlipayModel;
import com.belrovo.showki.model.PayWeChatModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.widget.CheckImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.ColorUtil;
import unnamed.EventDispatcherHolder;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import unnamed.PayRechargeParams;
import unnamed.RechargeSuccessEvent;
import rx.schedulers.Schedulers;
import com.squareup.otto.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.WechatPayResultEvent;
import unnamed.ValidateUtils;

/**
 * «账户充值»页面
 */

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindViews({R.id.text_one, R.id.text_two, R.id.text_three, R.id.text_four, R.id.text_five})
    List<TextView> textDefaults;
    @BindView(R.id.edit_customize)
    EditText editCustomize;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.ck_alipay)
    CheckImageView ckAlipay;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout rlWechatPay;
    @BindView(R.id.ck_wechat_pay)
    CheckImageView ckWechatPay;

    private final String className = getClass().getName();
    /**
     * 5 is one past the preset indexes 0–4, so the custom field never shares an index with a
     * preset TextView.
     */
    private final int customizeIndex = 5;
    /**
     * Pay type code sent to the server: 2 when Alipay is checked, 1 when WeChat pay is checked.
     */
    private final int alipayType = 2;
    private final int wechatType = 1;
    private UserInfoModel userInfo;
    private InputMethodManager inputMethodManager;
    /**
     * Matched to textDefaults by index. Both hold five entries, so index 2 means the third
     * TextView and 50.
     */
    private int[] amounts = {10, 20, 50, 100, 200};
    /**
     * -1 means nothing is chosen, 0–4 means a preset amount, and customizeIndex means the custom
     * field.
     */
    private int selectedIndex = -1;

    public static void start(Context context) {
        Intent starter = new Intent(context, RechargeActivity.class);
        context.startActivity(starter);
    }

    /**
     * Each preset TextView gets its own instance holding that view's position in textDefaults and
     * amounts.
     */
    private class AmountClickListener implements View.OnClickListener {

        private int index;

        public AmountClickListener(int index) {
            this.index = index;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);

            // Tapping the amount that is already selected does nothing. When the previous choice
            // was the custom field, the keyboard is hidden and the typed text is cleared, so a
            // stale custom amount cannot be submitted later.
            if (index != selectedIndex) {
                if (selectedIndex != -1) {
                    if (selectedIndex == customizeIndex) {
                        inputMethodManager.hideSoftInputFromWindow(editCustomize.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        editCustomize.setBackgroundDrawable(null);
                        editCustomize.setText("");
                    } else {
                        textDefaults.get(selectedIndex).setBackgroundDrawable(null);
                    }
                }
                textDefaults.get(index).setBackgroundResource(R.drawable.bg_recharge_selected);
                selectedIndex = index;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initViews() {
        EventDispatcherHolder.getInstance().register(this);
        textTitle.setText(getString(R.string.recharge));
        userInfo = UserPrefs.getInstance().getUserInfo();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Labels each preset through the format string. For example, i = 3 fills in amounts[3] =
        // 100.
        for (int i = 0; i < textDefaults.size(); i++) {
            textDefaults.get(i).setText(String.format(getString(R.string.activity_recharge_default_rmb), amounts[i]));
            textDefaults.get(i).setOnClickListener(new AmountClickListener(i));
        }

        // Alipay starts checked, so one payment method is selected from the start.
        ckAlipay.setChecked(true);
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

        // Touching the custom field moves the highlight from any preset to the field and sets
        // selectedIndex to customizeIndex. Returning false leaves the touch to the EditText, so it
        // still takes focus and opens the keyboard.
        editCustomize.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (selectedIndex != customizeIndex) {
                    if (selectedIndex != -1)
                        textDefaults.get(selectedIndex).setBackgroundDrawable(null);
                    selectedIndex = customizeIndex;
                    editCustomize.setBackgroundResource(R.drawable.bg_recharge_selected);
                }
                return false;
            }
        });

        // Tapping a row switches methods only when the other method is checked. Tapping the row
        // that is already chosen leaves it checked.
        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (ckWechatPay.isChecked()) {
                    ckAlipay.setChecked(true);
                    ckWechatPay.setChecked(false);
                }
            }
        });

        rlWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (ckAlipay.isChecked()) {
                    ckAlipay.setChecked(false);
                    ckWechatPay.setChecked(true);
                }
            }
        });

        // Both check listeners uncheck the other box when theirs becomes checked, which keeps the
        // two boxes mutually exclusive however they are toggled.
        ckWechatPay.setOnCheckChangeListener(new CheckImageView.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                if (isChecked)
                    ckAlipay.setChecked(false);
            }
        });

        ckAlipay.setOnCheckChangeListener(new CheckImageView.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                if (isChecked)
                    ckWechatPay.setChecked(false);
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_recharge);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering from the bus stops WechatPayResultEvent delivery to this activity once it
        // is destroyed.
        EventDispatcherHolder.getInstance().unregister(this);
    }

    @OnClick(R.id.text_determine)
    public void recharge() {

        // Phone-state and storage permissions are requested before any payment starts.
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, getString(R.string.permission_cus_item_phone), R.drawable.permission_ic_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_cus_item_storage), R.drawable.permission_ic_storage));

        // The recharge request is sent only from the onFinish() callback. The other three callbacks do
        // nothing.
        HiPermission.create(this).title(getString(R.string.permission_cus_title))
                .permissions(permissionItems)
                .filterColor(ColorUtil.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg(getString(R.string.permission_cus_pay))
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {
                        submitRecharge();
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }

    private void submitRecharge() {

        // With nothing chosen, a toast is shown and no request is sent.
        if (-1 == selectedIndex) {
            ToastUtils.show(this, getString(R.string.activity_recharge_select));
        } else {

            double amount;
            if (customizeIndex == selectedIndex) {
                String amountStr = editCustomize.getText().toString();
                // A custom amount must pass isNumber and be above zero. For example, "abc" gets
                // the select toast and "0" gets the zero toast.
                if (!ValidateUtils.isNumber(amountStr)) {
                    ToastUtils.show(this, getString(R.string.activity_recharge_select));
                    return;
                }
                if (Double.valueOf(amountStr) <= 0) {
                    ToastUtils.show(this, getString(R.string.activity_recharge_zero));
                    return;
                }
                // Amounts are sent as String.valueOf(double). A preset 50 becomes "50.0", and a
                // custom "12.5" stays "12.5".
                amount = Double.valueOf(amountStr);
            } else {
                amount = amounts[selectedIndex];
            }

            showLoadingWithMessage(getString(R.string.loading_recharge));
            // The pay type comes from the Alipay box when the request is made. The same box
            // decides which payment path the response takes.
            ApiRequests.requestData(PayRechargeParams.buildPayRechargeParams(userInfo.getUser_id(), String.valueOf(amount),
                    ckAlipay.isChecked() ? alipayType : wechatType), PayInfoModel.class)
                    .compose(this.<PayInfoModel>bindToLifecycle())
                    .subscribe(new Action1<PayInfoModel>() {
                        @Override
                        public void call(PayInfoModel payInfoModel) {
                            dismissLoading();
                            if (ckAlipay.isChecked())
                                startAlipay(payInfoModel);
                            else
                                startWechatPay(payInfoModel);
                        }
                    }, errorHandler);
        }
    }

    private void startAlipay(PayInfoModel payInfoModel) {
        // payV2 runs on an io thread, and the result is then moved back to the main thread for the
        // toast and finish().
        Observable.just(payInfoModel.getAliPayOrderStr())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<String, PayResultAlipayModel>() {
                    @Override
                    public PayResultAlipayModel call(String s) {
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        Map<String, String> result = alipay.payV2(s, true);
                        // A null result from payV2 becomes null here and is dropped by the filter,
                        // so the subscriber only receives real results.
                        if (result == null)
                            return null;
                        return new PayResultAlipayModel(result);
                    }
                })
                .filter(new Func1<PayResultAlipayModel, Boolean>() {
                    @Override
                    public Boolean call(PayResultAlipayModel alipayModel) {
                        return alipayModel != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayResultAlipayModel>() {
                    @Override
                    public void call(PayResultAlipayModel alipayModel) {
                        // Only a successful result acts. Any other result leaves the screen open
                        // with no message.
                        if (alipayModel.isSuccess()) {
                            ToastUtils.show(RechargeActivity.this, getString(R.string.activity_recharge_success));
                            EventDispatcherHolder.getInstance().post(new RechargeSuccessEvent());
                            finish();
                        }
                    }
                }, errorHandler);
    }

    /**
     * Only sends the pay request. The outcome comes back later through wechatPayResult.
     */
    private void startWechatPay(PayInfoModel payInfoModel) {
        PayWeChatModel wechat = payInfoModel.getPayWeChatModel();
        App.getInstance().getWxApi().sendReq(wechat.getPayReq());
    }

    @Subscribe
    public void wechatPayResult(WechatPayResultEvent event) {

        // Result 1 is handled as success and 2 as failure. Any other value is ignored.
        if (1 == event.getResult()) {
            ToastUtils.show(this, getString(R.string.activity_recharge_success));
            EventDispatcherHolder.getInstance().post(new RechargeSuccessEvent());
            finish();
        } else if (2 == event.getResult()) {
            ToastUtils.show(this, getString(R.string.activity_recharge_failure));
        }
    }

}
