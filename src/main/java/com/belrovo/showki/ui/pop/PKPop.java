/*
 * Shows a centered result popup for a head-to-head match between the current user and an opponent.
 * The constructor stores the user, opponent and result models and immediately fills the views from
 * them: avatars and names, win and loss badges, a grayscale filter on the loser's avatar and, only
 * when the user won, a reward line. The close image just dismisses.
 */
package com.belrovo.showki.ui.pop;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PKModel;
import com.belrovo.showki.model.PKResultModel;
import com.belrovo.showki.model.UserInfoModel;

import unnamed.BaseActivity;
import unnamed.BasePopup;
import unnamed.ImageLoader;

/**
 * PK弹窗
 */
public class PKPop extends BasePopup {
    @BindView(R.id.img_mine_avatar)
    RoundedImageView imgMineAvatar;
    @BindView(R.id.img_mine_result)
    ImageView imgMineResult;
    @BindView(R.id.text_mine_name)
    TextView textMineName;
    @BindView(R.id.text_result)
    TextView textResult;
    @BindView(R.id.img_other_avatar)
    RoundedImageView imgOtherAvatar;
    @BindView(R.id.img_other_result)
    ImageView imgOtherResult;
    @BindView(R.id.text_other_name)
    TextView textOtherName;
    @BindView(R.id.img_close)
    ImageView imgClose;

    private UserInfoModel mineInfo;
    private PKModel pkInfo;
    private PKResultModel pkResult;

    /**
     * All three models are dereferenced in bindData, so none may be null, and the bound views must
     * exist by the time the constructor body runs.
     */
    public PKPop(BaseActivity activity, UserInfoModel mineInfo, PKModel pkInfo, PKResultModel pkResult) {
        super(activity);
        this.mineInfo = mineInfo;
        this.pkInfo = pkInfo;
        this.pkResult = pkResult;
        bindData();
    }


    /**
     * win refers to the current user: true grays the opponent's avatar, false grays the user's
     * own, so exactly one avatar loses its colour.
     */
    private void grayscaleAvatar(boolean win) {
        ColorMatrix grayScale = new ColorMatrix();
        grayScale.setSaturation(0); //0 means grayscale
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(grayScale);
        if (win) {
            imgOtherAvatar.setColorFilter(cf);
        } else {
            imgMineAvatar.setColorFilter(cf);
        }
    }

    private void bindData() {
        ImageLoader.loadAvatar(activity, imgMineAvatar, mineInfo.getHead_img());
        textMineName.setText(mineInfo.getNick_name());

        ImageLoader.loadAvatar(activity, imgOtherAvatar, pkInfo.getUser_pic());
        textOtherName.setText(pkInfo.getName());

        //pk结果是否为赢
        grayscaleAvatar(pkResult.isWined());

        // Badges are mirrored: the winner's side gets ic_win and the other side ic_lost.
        if (pkResult.isWined()) {
            imgMineResult.setImageResource(R.drawable.ic_win);
            imgOtherResult.setImageResource(R.drawable.ic_lost);

            // The reward code chooses the unit label. Example: value 20 with reward 2 gives "+20 "
            // followed by the life_value string; an unknown code leaves just "+20 " with its
            // trailing space.
            StringBuilder builder = new StringBuilder("+" + pkResult.getValue() + " ");
            switch (pkResult.getReward()) {
                case 1:
                    builder.append(activity.getString(R.string.wish_value));
                    break;
                case 2:
                    builder.append(activity.getString(R.string.life_value));
                    break;
                case 3:
                    builder.append(activity.getString(R.string.sunshine_value));
                    break;
                default:
                    break;
            }
            textResult.setText(builder.toString());
            // textResult is made visible only on a win; the losing branch leaves its visibility
            // untouched.
            textResult.setVisibility(View.VISIBLE);
        } else {
            imgMineResult.setImageResource(R.drawable.ic_lost);
            imgOtherResult.setImageResource(R.drawable.ic_win);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_pk;
    }

    @Override
    protected void initViews() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }
}
