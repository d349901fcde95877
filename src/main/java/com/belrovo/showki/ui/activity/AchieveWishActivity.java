/*
 * Screen where the user pays an amount toward a wish, from the wallet balance, WeChat Pay or
 * Alipay. initViews reads the wish from the launch intent, shows the cached balance and then
 * refreshes it from the server. achieveWish validates the input, checks the balance for wallet
 * payment and requests a pay order. Wallet payment finishes once that order call succeeds, and
 * Alipay runs its SDK after a permission prompt. WeChat hands off to the WeChat API and learns the
 * outcome through the event bus, so the activity registers in initViews and unregisters in
 * onDestroy.
 */
package com.belrovo.showki.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PayInfoModel;
import com.belrovo.showki.model.PayResultAlipayModel;
import com.belrovo.showki.model.PayWeChatModel;
import com.belrovo.showki.model.PersonalCenterModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.model.WishDetailModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.widget.CheckImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import unnamed.BaseActivity;
import unnamed.EventDispatcherHolder;
import unnamed.ImageLoader;
import unnamed.PaySuccessEvent;
import unnamed.PersonalCenterParams;
import unnamed.PayInfoParams;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.WechatPayResultEvent;
import unnamed.WishListRefreshEvent;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import unnamed.ColorUtil;
import unnamed.ValidateUtils;
import com.squareup.otto.Subscribe;

/**
 * 帮TA实现心愿
 */
public class AchieveWishActivity extends BaseActivity {

    private final String tag = getClass().getName();

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_achieve_wish)
    TextView textAchieveWish;
    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;
    @BindView(R.id.text_overage)
    TextView textOverage;
    @BindView(R.id.text_good_name)
    TextView textGoodName;
    @BindView(R.id.img_good)
    ImageView imgGood;
    @BindView(R.id.text_wish_gold)
    TextView textWishGold;
    @BindView(R.id.edit_wish_gold)
    EditText editWishGold;
    @BindView(R.id.img_wallet)
    ImageView imgWallet;
    @BindView(R.id.img_wechat_pay)
    ImageView imgWechatPay;
    @BindView(R.id.img_alipay)
    ImageView imgAlipay;
    @BindView(R.id.ck_wallet)
    CheckImageView ckWallet;
    @BindView(R.id.ck_wechat_pay)
    CheckImageView ckWechatPay;
    @BindView(R.id.ck_alipay)
    CheckImageView ckAlipay;
    @BindView(R.id.edit_wish_message)
    EditText editWishMessage;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * Must be non-null, because its user id is read for both server calls.
     */
    private UserInfoModel userInfo;
    /**
     * Holds the balance; it stays null until loadPersonalCenter succeeds if nothing was cached
     * before.
     */
    private PersonalCenterModel personalCenter;
    /**
     * Set from the key_wish_detail extra and dereferenced by fillViews and achieveWish, so this
     * screen must be opened through start.
     */
    private WishDetailModel wishDetail;

    /**
     * Pay mode values sent to the server as payType: 0 for the wallet, 1 when the WeChat box is
     * checked, 2 when the Alipay box is checked.
     */
    private final int defaultPayMode = 0x0;
    private final int wechatPayMode = 0x01;
    private final int alipayPayMode = 0x02;
    /**
     * Set on each submit and read again in the pay-order callback, where it decides which payment
     * path runs.
     */
    private int payType;

    /**
     * The wish travels in the intent as a Serializable extra under key_wish_detail, which
     * initViews reads back.
     */
    public static void start(Context context, WishDetailModel wishDetail) {
        Intent intent = new Intent(context, AchieveWishActivity.class);
        intent.putExtra("key_wish_detail", wishDetail);
        context.startActivity(intent);
    }

    /**
     * Sends the order string from the server to the Alipay SDK. payV2 blocks until the user leaves
     * the Alipay flow, so the map runs on an IO thread and the result hops back to the main
     * thread. A null result is filtered out, and a non-success result does nothing and leaves the
     * screen open. Only a success posts PaySuccessEvent, shows a toast and closes the screen.
     */
    private void startAlipay(PayInfoModel payInfoModel) {
        Observable.just(payInfoModel.getAliPayOrderStr())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<String, PayResultAlipayModel>() {
                    @Override
                    public PayResultAlipayModel call(String orderString) {
// 构造PayTask 对象, 调用支付宝的支付方法.
                        PayTask alipay = new PayTask(AchieveWishActivity.this);
                        boolean exist = true;
                        Map<String, String> result = alipay.payV2(orderString, exist);
                        return null == result ? null : new PayResultAlipayModel(result);
                    }
                })
                .filter(new Func1<PayResultAlipayModel, Boolean>() {
                    @Override
                    public Boolean call(PayResultAlipayModel result) {
                        return null != result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayResultAlipayModel>() {
                    @Override
                    public void call(PayResultAlipayModel model) {
                        if (model.isSuccess()) {//success
                            EventDispatcherHolder.getInstance().post(new PaySuccessEvent());
                            ToastUtils.show(AchieveWishActivity.this, getString(R.string.pay_success));
                            finish();
                        }
                    }
                }, errorHandler);

    }

    /**
     * Only sends the request to WeChat; the outcome arrives later as a WechatPayResultEvent
     * handled in wechatPayResult.
     */
    private void startWechatPay(PayInfoModel payInfoModel) {
        PayWeChatModel weChat = payInfoModel.getPayWeChatModel();
        App.getInstance().getWxApi().sendReq(weChat.getPayReq());
    }

    /**
     * Refreshes the balance and stores it in UserPrefs, so the next opening of this screen can
     * show it straight away in fillViews. The success path dismisses the loading dialog.
     */
    private void loadPersonalCenter() {
        showLoadingWithMessage(getString(R.string.loading_achieve_wish));
        Map params = PersonalCenterParams.buildPersonalCenterParams(userInfo.getUser_id());
        ApiRequests.requestData(params, PersonalCenterModel.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<PersonalCenterModel>() {
                    @Override
                    public void call(PersonalCenterModel personalCenterModel) {
                        dismissLoading();
                        personalCenter = personalCenterModel;
                        UserPrefs.getInstance().savePersonalCenter(personalCenter);
                        textOverage.setText(String.format(getString(R.string.overage), personalCenter.getBalance()));
                    }
                }, errorHandler);
    }

    /**
     * Fills the screen from wishDetail and the cached personalCenter; the balance line keeps its
     * layout default when nothing is cached yet.
     */
    private void fillViews() {
        if (null != personalCenter) {
            textOverage.setText(String.format(getString(R.string.overage), personalCenter.getBalance()));
        }
        textName.setText(wishDetail.getName());
        textGoodName.setText(wishDetail.getWish_name());
        textWishGold.setText(wishDetail.getWish_nu());

        ImageLoader.loadAvatar(this, imgAvatar, wishDetail.getUser_pic());
        ImageLoader.loadImage(this, imgGood, wishDetail.getPic());
    }

    /**
     * Asks for phone-state and storage permissions before handing off to a payment SDK. Payment
     * starts only from onFinish; the close, deny and guarantee callbacks run no code, so no
     * payment starts from them.
     */
    public void requestPermissionAndPay(final boolean alipay, final PayInfoModel model) {
        List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, getString(R.string.permission_cus_item_phone), R.drawable.permission_ic_phone));
        permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_cus_item_storage), R.drawable.permission_ic_storage));

        HiPermission.create(this)
                .title(getString(R.string.permission_cus_title))
                .permissions(permissions)
                .filterColor(ColorUtil.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg(getString(R.string.permission_cus_pay))
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {
                        if (alipay) {
                            startAlipay(model);
                        } else {
                            startWechatPay(model);
                        }
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }

    /**
     * Runs when the submit text is tapped. The checks run in order and the first failure shows a
     * toast and stops: the amount must be numeric and above zero, and the message must not be
     * empty.
     */
    @OnClick(R.id.text_achieve_wish)
    public void achieveWish() {
        String wishGold = editWishGold.getText().toString();
        if (!ValidateUtils.isNumber(wishGold)) {
            ToastUtils.show(this, getString(R.string.activity_achieve_wish_gold_input));
            return;
        }
        if (Double.valueOf(wishGold) <= 0) {
            ToastUtils.show(this, getString(R.string.activity_achieve_wish_gold_zero));
            return;
        }

        String wishMessage = editWishMessage.getText().toString();
        if (TextUtils.isEmpty(wishMessage)) {
            ToastUtils.show(this, getString(R.string.activity_achieve_wish_message_input));
            return;
        }

        // Alipay wins if several boxes are checked. If neither Alipay nor WeChat is checked,
        // wallet mode is used even when the wallet box is unchecked.
        payType = defaultPayMode;
        if (ckAlipay.isChecked()) {
            payType = alipayPayMode;
        } else if (ckWechatPay.isChecked()) {
            payType = wechatPayMode;
        }

        //电子钱包可用余额
        double overage = null == personalCenter || TextUtils.isEmpty(personalCenter.getBalance()) ? 0 : Double.valueOf(personalCenter.getBalance());
        // Only wallet payment is limited by the balance, and a missing balance counts as 0. For
        // example, a balance of 50 with an amount of 80 stops here for the wallet, while the same
        // amount through Alipay goes ahead.
        if ((overage < Double.valueOf(wishGold)) && (payType == defaultPayMode)) {
            ToastUtils.show(this, getString(R.string.overage_not_enough));
            return;
        }

        showLoadingWithMessage(getString(R.string.loading_pay));
        Map params = PayInfoParams.buildPayInfoParams(userInfo.getUser_id(), wishGold,
                payType, wishDetail.getId(), wishMessage);
        // The pay-order response decides the next step. For Alipay and WeChat it carries the data
        // the SDK needs. For the wallet, a successful response is treated as a completed payment,
        // so the screen shows success and posts both the wish-list refresh and the pay-success
        // events.
        ApiRequests.requestData(params, PayInfoModel.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<PayInfoModel>() {
                    @Override
                    public void call(PayInfoModel payInfoModel) {
                        dismissLoading();
                        if (payType == alipayPayMode) {
                            requestPermissionAndPay(true, payInfoModel);
                        } else if (payType == wechatPayMode) {
                            requestPermissionAndPay(false, payInfoModel);
                        } else {
                            //emit wish update event
                            EventDispatcherHolder.getInstance().post(new WishListRefreshEvent());
                            EventDispatcherHolder.getInstance().post(new PaySuccessEvent());
                            ToastUtils.show(AchieveWishActivity.this, getString(R.string.pay_success));
                            finish();
                        }
                    }
                }, errorHandler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_achieve_wish;
    }

    @Override
    protected void initViews() {
        //register
        EventDispatcherHolder.getInstance().register(this);
        textTitle.setText(getString(R.string.activity_achieve_wish));
        // Read before fillViews below, which dereferences it.
        wishDetail = (WishDetailModel) getIntent().getSerializableExtra("key_wish_detail");
        userInfo = UserPrefs.getInstance().getUserInfo();
        personalCenter = UserPrefs.getInstance().getPersonalCenter();

        // The wallet is the preselected pay mode.
        ckWallet.setChecked(true);

        //fill views
        fillViews();

        //load personal center
        loadPersonalCenter();
    }

    @Override
    protected void initData() {
        // The three check boxes act as a radio group: checking one clears the other two.
        // Unchecking a box leaves the others as they are, so all three can end up unchecked.
        ckWallet.setOnCheckChangeListener(new CheckImageView.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isCheck) {
                if (isCheck) {
                    ckWechatPay.setChecked(false);
                    ckAlipay.setChecked(false);
                }
            }
        });
        ckAlipay.setOnCheckChangeListener(new CheckImageView.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isCheck) {
                if (isCheck) {
                    ckWechatPay.setChecked(false);
                    ckWallet.setChecked(false);
                }
            }
        });
        ckWechatPay.setOnCheckChangeListener(new CheckImageView.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isCheck) {
                if (isCheck) {
                    ckWallet.setChecked(false);
                    ckAlipay.setChecked(false);
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_friend_wish_help);
    }

    @Override
    protected void onKeyboardShow() {
        // The submit button is hidden while the soft keyboard is up and shown again when it
        // closes.
        textAchieveWish.setVisibility(View.GONE);
    }

    @Override
    protected void onKeyboardHide() {
        textAchieveWish.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops WeChat results from reaching this activity after it is destroyed.
        super.onDestroy();
        //unregister
        EventDispatcherHolder.getInstance().unregister(this);
    }

    /**
     * Handles the WeChat outcome posted on the event bus. Result 1 is treated as success and
     * closes the screen. Result 2 shows a failure toast and leaves the screen open for another
     * try. Any other value is ignored.
     */
    @Subscribe
    public void wechatPayResult(WechatPayResultEvent result) {
        if (1 == result.getResult()) {
            EventDispatcherHolder.getInstance().post(new PaySuccessEvent());
            ToastUtils.show(AchieveWishActivity.this, getString(R.string.pay_success));
            AchieveWishActivity.this.finish();
        } else if (2 == result.getResult()) {
            ToastUtils.show(AchieveWishActivity.this, getString(R.string.pay_failure));
        }
    }
}
