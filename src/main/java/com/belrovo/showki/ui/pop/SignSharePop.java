/*
 * Shows a sign-in success popup built from a HabitSignShareBean: the title carries the bean's sign
 * value and the body its friend value. Five icons share one ShareModel through ShareHelper to QQ,
 * Qzone, WeChat, WeChat Moments and Sina, and a close icon dismisses the popup. The constructor
 * fills the texts right after super(activity), so it depends on the bound view fields already
 * being set when the base constructor returns. initViews only attaches click listeners.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;
import com.belrovo.showki.model.HabitSignShareBean;
import com.belrovo.showki.model.ShareModel;

import unnamed.BaseActivity;
import unnamed.BasePopup;
import unnamed.ShareHelper;

 /**
 * 签到成功
 */
public class SignSharePop extends BasePopup {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.img_qq)
    ImageView imgQQ;
    @BindView(R.id.img_qzone)
    ImageView imgQZone;
    @BindView(R.id.img_wechat)
    ImageView imgWechat;
    @BindView(R.id.img_wechat_circle)
    ImageView imgWechatCircle;
    @BindView(R.id.img_sina)
    ImageView imgSina;
    @BindView(R.id.img_close)
    ImageView imgClose;

    /**
     * Created with the same activity the popup is built for.
     */
    private ShareHelper shareHelper;
    private ShareModel shareModel;
    private HabitSignShareBean signShareBean;

    public SignSharePop(BaseActivity activity, HabitSignShareBean signShareBean) {
        super(activity);
        shareHelper = new ShareHelper(activity);
        this.signShareBean = signShareBean;
        // Built once here from the bean's share title, content and URL; every share icon sends
        // this same model.
        shareModel = new ShareModel(signShareBean.getShare_title(), signShareBean.getShare_content(), "", signShareBean.getShare_url());
        refreshTexts();
    }

    /**
     * Called from the constructor; if textTitle or textContent is still null at this point, the
     * call throws.
     */
    private void refreshTexts() {
        // 在签到后，显示出勤天数和已帮助好友数
        textTitle.setText(String.format(activity.getString(R.string.sign_success_share_title), signShareBean.getSign()));
        textContent.setText(String.format(activity.getString(R.string.sign_success_share_content), signShareBean.getFriend()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_sign_share;
    }

    @Override
    protected void initViews() {
        imgQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Each handler first reports the click to the GrowingIO agent, then does its own
                // action.
                VdsAgent.onClick(this, v);
                shareHelper.shareToQq(shareModel);
            }
        });
        imgQZone.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                shareHelper.shareToQzone(shareModel);
            }
        });
        imgWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The WeChat, Sina and Moments calls pass true as a second argument, while QQ and
                // Qzone take only the model.
                shareHelper.shareToWechatFriend(shareModel, true);
            }
        });
        imgSina.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                shareHelper.shareToSina(shareModel, true);
            }
        });
        imgWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                shareHelper.shareToWechatCircle(shareModel, true);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Closing only dismisses; no share call is made.
                dismiss();
            }
        });
    }
}
