/*
 * Lets the user edit one text value and hands it back to the screen that opened it. The value is
 * picked by an integer type from 1 to 4, and that type sets the title, hint and input rules from
 * string resources. start puts the type, the current content and an optional save flag into the
 * intent, and initViews reads them to configure the field. The save button set up in initData
 * usually posts an EventMessage carrying the type and text, then finishes. When the save flag is
 * set it calls saveValue instead, which sends an update request and stores the changed user info
 * locally before posting and finishing.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.EventDispatcherHolder;
import unnamed.EventMessage;
import unnamed.ToastUtils;
import unnamed.UpdateUserInfoParams;
import unnamed.UserPrefs;
import unnamed.ValidateUtils;

/**
 * 设置单个数据
 */

public class SetDataActivity extends BaseActivity {

    /**
     * Leaves key_save unset, so initViews reads it as false and the value is only posted as an
     * event, never sent to the server.
     */
    public static void start(Context context, int type, String content) {
        Intent intent = new Intent(context, SetDataActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_content", content);
        context.startActivity(intent);
    }

    /**
     * Same extras plus key_save; passing true sends the save button through saveValue, which only
     * writes anything for types 3 and 4.
     */
    public static void start(Context context, int type, String content, boolean needSave) {
        Intent intent = new Intent(context, SetDataActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_content", content);
        intent.putExtra("key_save", needSave);
        context.startActivity(intent);
    }

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;
    @BindView(R.id.edit_data)
    EditText editData;

    /**
     * Read from key_type with default 1, and reused as the EventMessage code so the receiver can
     * tell which value came back.
     */
    private int type;

    /**
     * Read from key_save in initViews; when true the save button calls saveValue instead of the
     * local check-and-post path.
     */
    private boolean needSave = false; // 是否需要保存到后台，目前只有支付宝和微信账号需要保存

    /**
     * Loaded from UserPrefs on the first save only, then changed in memory and written back after
     * the server accepts the update.
     */
    private UserInfoModel userInfo;

    /**
     * Sends the value to the server in one of two argument slots: the second-to-last slot for type
     * 3, or the last slot for type 4. Every other field is passed as null or -1, and on success
     * the matching field of the cached user info is updated.
     */
    private void saveValue(final String value) {
        if (userInfo == null) {
            userInfo = UserPrefs.getInstance().getUserInfo();
        }

        // The loading indicator is dismissed in the success callback; failures are handed to
        // errorHandler.
        showLoadingWithMessage(getString(R.string.loading_save));

        // bindToLifecycle() from the base activity is composed in before subscribing, so the
        // callback is tied to this screen's lifecycle.
        ApiRequests.getData(UpdateUserInfoParams.buildUpdateUserInfoParams(userInfo.getUser_id(),
                null, null, null, null, -1, -1, -1, -1, -1, null,
                (type == 3 ? value : null), (type == 4 ? value : null)))
                .compose(bindToLifecycle()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                dismissLoading();

                // The event is posted and the screen closed only if saveUserInfo returns true;
                // otherwise the screen stays open with userInfo already changed in memory. For any
                // other type nothing follows the dismissal.
                if (type == 3) {
                    userInfo.setAlipay_cash_account(value);
                    if (UserPrefs.getInstance().saveUserInfo(userInfo)) {
                        EventDispatcherHolder.getInstance().post(new EventMessage(type, value));
                        finish();
                    }
                } else if (type == 4) {
                    userInfo.setWeChat_account(value);
                    if (UserPrefs.getInstance().saveUserInfo(userInfo)) {
                        EventDispatcherHolder.getInstance().post(new EventMessage(type, value));
                        finish();
                    }
                }
            }
        }, errorHandler);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_data;
    }

    @Override
    protected void initViews() {
        // A launch without key_type falls back to type 1 and gets the 11-character limit.
        type = getIntent().getIntExtra("key_type", 1);
        String content = getIntent().getStringExtra("key_content");
        needSave = getIntent().getBooleanExtra("key_save", false);

        textActionbarRightTitle.setText(getString(R.string.save));

        // A type outside 1 to 4 matches no case, so the title and hint keep whatever the layout
        // sets.
        switch (type) {
            case 1:
                textTitle.setText(getString(R.string.activity_set_data_name_title));
                editData.setHint(getString(R.string.activity_set_data_name_hint));
                // Limits entry to 11 characters; longer pasted text is cut by the filter.
                editData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case 2:
                textTitle.setText(getString(R.string.activity_set_data_email_title));
                editData.setHint(getString(R.string.activity_set_data_email_hint));
                // Shows an email keyboard; type 2 is also the only type checked with
                // ValidateUtils.isEmail on save.
                editData.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 3:
                textTitle.setText(getString(R.string.activity_set_data_alipay_title));
                editData.setHint(getString(R.string.activity_set_data_alipay_hint));
                break;
            case 4:
                textTitle.setText(getString(R.string.activity_set_data_wechat_pay_title));
                editData.setHint(getString(R.string.activity_set_data_wechat_pay_hint));
                break;
        }

        // Prefills the current value and puts the cursor at its end, e.g. "abc" gives selection 3.
        if (!TextUtils.isEmpty(content)) {
            editData.setText(content);
            editData.setSelection(editData.length());
        }
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Passes the click to VdsAgent before handling it, the same pattern used by every
                // click listener here.
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        textActionbarRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String input = editData.getText().toString();
                // Empty input is ignored without a message and the screen stays open.
                if (TextUtils.isEmpty(input)) return;

                // With needSave the text goes straight to saveValue; otherwise only type 2 is
                // validated before posting.
                if (needSave) {
                    saveValue(input);
                } else {
                    if (type == 2 && !ValidateUtils.isEmail(input)) {
                        ToastUtils.show(SetDataActivity.this, getString(R.string.activity_set_data_email_error));
                    } else {
                        // The receiver gets the raw text with the type as its code, and this
                        // screen closes right after posting.
                        EventDispatcherHolder.getInstance().post(new EventMessage(type, input));
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
