/*
 * Lets the signed-in user send a text suggestion. The back icon closes the page. The commit button
 * is wired through FeedBackActivity_ViewBinding and calls commit, which sends the text with the
 * user id; on success it posts LoadFinishedEvent on the event bus and closes the page.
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
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.EventDispatcherHolder;
import unnamed.LoadFinishedEvent;
import unnamed.SuggestionParams;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 意见反馈页面
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.edit_content)
    EditText editContent;

    private UserInfoModel userInfo;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getPageName() {
        return getString(R.string.activity_setting_feedback);
    }

    @Override
    protected void initViews() {
        textTitle.setText(getString(R.string.activity_setting_feedback));
        // Read once here; commit uses this user id for every submission.
        userInfo = UserPrefs.getInstance().getUserInfo();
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
    }

    @OnClick(R.id.text_commit)
    public void commit() {
        String content = editContent.getText().toString();
        // Only an empty field is refused; text made only of spaces passes TextUtils.isEmpty and is
        // sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, getString(R.string.activity_feedback_empty));
            return;
        }
        // The loading dialog stays up until the success callback dismisses it; failures go to
        // errorHandler instead.
        showLoadingWithMessage(getString(R.string.loading_feedback));
        ApiRequests.getData(SuggestionParams.buildSuggestionParams(userInfo
                .getUser_id(), content)).compose(bindToLifecycle()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object response) {
                dismissLoading();
                // Any subscriber to LoadFinishedEvent on the bus is told here, before the page
                // closes.
                EventDispatcherHolder.getInstance().post(new LoadFinishedEvent());
                ToastUtils.show(FeedBackActivity.this, getString(R.string
                        .activity_feedback_success));
                FeedBackActivity.this.finish();
            }
        }, errorHandler);
    }
}
