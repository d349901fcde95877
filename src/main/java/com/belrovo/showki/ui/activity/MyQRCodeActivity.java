/*
 * Shows the signed-in user's nickname, gender icon, avatar and QR code image. The code image's
 * height is set from the screen width first. The stored user info is then drawn at once, and the
 * QR code is requested twice, from cache and from the network. Each answer copies only the QR
 * image into the stored user and redraws everything, so the answer that comes last is the one left
 * on screen.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.bumptech.glide.Glide;

import java.util.Map;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.QrcodeParams;
import unnamed.ScreenUtil;
import unnamed.UserPrefs;

public class MyQRCodeActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.img_gender)
    ImageView imgGender;
    @BindView(R.id.img_code)
    ImageView imgCode;

    /**
     * Read from the stored user info and changed in place: loadUserInfo writes qr_img into it and
     * updateViews reads all shown values from it.
     */
    private UserInfoModel user;

    public static void start(Context ctx) {
        Intent starter = new Intent(ctx, MyQRCodeActivity.class);
        ctx.startActivity(starter);
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_my_qrcode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    protected void initViews() {
        // Sizes the code image before any content is drawn into it.
        setupCodeSize();
        textTitle.setText(getString(R.string.activity_my_qr_code_title));
        user = UserPrefs.getInstance().getUserInfo();
        updateViews();
        // The cache call gives a quick result and the network call a fresh one; both update the
        // same user and redraw.
        loadUserInfo(true);
        loadUserInfo(false);
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                MyQRCodeActivity.this.finish();
            }
        });
    }

    private void loadUserInfo(boolean fromCache) {
        // The request is keyed by the user's phone number.
        Map<String, String> qrcodeParams = QrcodeParams.buildQrcodeParams(user.getPhone());
        ApiRequests.requestDataWithCache(qrcodeParams, UserInfoModel.class, fromCache)
            .compose(bindToLifecycle()).subscribe(new Action1<UserInfoModel>() {
            @Override
            public void call(UserInfoModel userInfoModel) {
                // Only qr_img is taken from the response; name, gender and avatar keep the stored
                // values.
                user.setQr_img(userInfoModel.getQr_img());
                updateViews();
            }
        }, errorHandler);
    }

    private void setupCodeSize() {
        float oneDp = getResources().getDimension(R.dimen.oneDP);
        // The cast needs imgCode's parent to be a LinearLayout; any other parent type throws here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgCode
            .getLayoutParams();
        // Height is the screen width minus 144 times oneDp (48 × 3). For example, with a width of
        // 1080 px and oneDp of 3 px: 1080 − 432 = 648 px.
        layoutParams.height = (int) (ScreenUtil.getScreenWidth(this).pixels - oneDp * 48 * 3);
        imgCode.setLayoutParams(layoutParams);
    }

    private void updateViews() {
        textName.setText(user.getNick_name());
        // Gender 0 shows the male icon, 1 the female icon, and any other value hides the icon.
        if (user.getGender() < 0 || user.getGender() > 1) {
            imgGender.setVisibility(View.GONE);
        } else if (user.getGender() == 0) {
            imgGender.setVisibility(View.VISIBLE);
            imgGender.setImageResource(R.drawable.ic_male);
        } else {
            imgGender.setVisibility(View.VISIBLE);
            imgGender.setImageResource(R.drawable.ic_female);
        }

        ImageLoader.loadAvatar(this, imgAvatar, user.getHead_img());
        // Loads the current qr_img with a cross-fade, so a second answer replaces the first image
        // smoothly.
        Glide.with(this).load(user.getQr_img()).crossFade().into(imgCode);
    }
}
