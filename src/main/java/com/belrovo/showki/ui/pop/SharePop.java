/*
 * Shows a bottom popup with five share options for one ShareModel. The constructor creates a
 * ShareHelper for the host activity and keeps the model; initViews gives each option a listener
 * that hands that same model to the matching ShareHelper method and then closes the popup.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;
import com.belrovo.showki.model.ShareModel;

import unnamed.BaseActivity;
import unnamed.BasePopup;
import unnamed.ShareHelper;

/**
 * 分享弹窗
 */
public class SharePop extends BasePopup {
    @BindView(R.id.ll_share_qq)
    LinearLayout llQQ;
    @BindView(R.id.ll_share_qzone)
    LinearLayout llQZone;
    @BindView(R.id.ll_share_wechat)
    LinearLayout llWeChat;
    @BindView(R.id.ll_share_wechat_circle)
    LinearLayout llWeChatCircle;
    @BindView(R.id.ll_share_sina)
    LinearLayout llSina;

    private ShareModel shareModel;
    /**
     * Created once per popup and shared by all five listeners.
     */
    private ShareHelper shareHelper;


    public SharePop(BaseActivity activity, ShareModel shareModel) {
        super(activity);
        shareHelper = new ShareHelper(activity);

        // shareModel is not checked here; every listener passes it through unchanged.
        this.shareModel = shareModel;
        setAnimationStyle(R.style.Pop_Bottom_Style);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_share;
    }

    @Override
    protected void initViews() {
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Each of the five listeners calls VdsAgent.onClick first, then the share call,
                // then dismiss.
                shareHelper.shareToQq(shareModel);
                dismiss();
            }
        });
        llQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                shareHelper.shareToQzone(shareModel);

                dismiss();
            }
        });
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The last three share calls pass false as an extra argument; the first two take
                // only the model.
                shareHelper.shareToWechatFriend(shareModel, false);
                dismiss();
            }
        });
        llWeChatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                shareHelper.shareToWechatCircle(shareModel, false);
                dismiss();
            }
        });
        llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                shareHelper.shareToSina(shareModel, false);
                dismiss();
            }
        });
    }

}
