/*
 * Shows the profile tab: avatar, name, gender icon, wallet, package and invite counts, an
 * unread-message dot, and rows that open the matching screens. initViews reads the stored user and
 * any cached profile and draws the cache at once. Each time the tab becomes visible, through
 * onResume or by being unhidden, loadPersonalCenter sends two requests. The profile reply is saved
 * back to UserPrefs and redrawn, and the unread count toggles the dot. Both requests need user, so
 * initViews must run before either.
 */
package com.belrovo.showki.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PersonalCenterModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.activity.MessageActivity;
import com.belrovo.showki.ui.activity.MyInviteActivity;
import com.belrovo.showki.ui.activity.MyPackageActivity;
import com.belrovo.showki.ui.activity.MyWalletActivity;
import com.belrovo.showki.ui.activity.SettingActivity;

import rx.functions.Action1;
import unnamed.ImageLoader;
import unnamed.MessageUnreadRequest;
import unnamed.PersonalCenterParams;
import unnamed.TabFragment;
import unnamed.UserPrefs;

/**
 * 我的：头像、昵称、性别，钱包、背包、邀请的数目，消息（有未读时显示红点）和设置
 */
public class MineFragment extends TabFragment {
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.img_gender)
    ImageView imgGender;
    @BindView(R.id.text_wallet)
    TextView textWallet;
    @BindView(R.id.text_package)
    TextView textPackage;
    @BindView(R.id.text_invite)
    TextView textInvite;
    @BindView(R.id.view_unread)
    View viewUnread;
    /**
     * Read once in initViews and reused for every request's user id.
     */
    private UserInfoModel user;
    /**
     * Holds either the cached copy or the latest reply; showPersonalCenter reads from here.
     */
    private PersonalCenterModel personalCenter;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        user = UserPrefs.getInstance().getUserInfo();
        // 先显示缓存的个人中心数据，onResume 时再从服务器加载
        personalCenter = UserPrefs.getInstance().getPersonalCenter();
        // Null when nothing has been saved yet. showPersonalCenter would fail on null, so in that
        // case the first draw waits for the network.
        if (personalCenter != null) {
            showPersonalCenter();
        }
    }

    /**
     * Left empty; loading happens each time the tab is shown instead.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_mine);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab skips the request; onHiddenChanged loads it when the tab is shown.
        if (!isHidden()) {
            loadPersonalCenter();
        }
    }

    /**
     * MainActivity shows and hides its tabs, so coming back to this tab reloads as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadPersonalCenter();
        }
    }

    private void loadPersonalCenter() {
        // Both requests use the fragment's bindToLifecycle and errorHandler. They run
        // independently, so either reply can arrive first.
        ApiRequests.requestData(PersonalCenterParams.buildPersonalCenterParams(user.getUser_id()), PersonalCenterModel.class)
                .compose(this.<PersonalCenterModel>bindToLifecycle())
                .subscribe(new Action1<PersonalCenterModel>() {
                    @Override
                    public void call(PersonalCenterModel model) {
                        personalCenter = model;
                        // Saving before drawing means the next initViews starts with this data.
                        UserPrefs.getInstance().savePersonalCenter(personalCenter);
                        showPersonalCenter();
                    }
                }, errorHandler);
        // 未读消息数，大于 0 时消息一栏显示红点
        ApiRequests.requestData(MessageUnreadRequest.buildParams(user.getUser_id()), Integer.class)
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer unread) {
                        // A null or zero count hides the dot; GONE also frees its space in the
                        // row.
                        viewUnread.setVisibility(unread != null && unread > 0 ? View.VISIBLE : View.GONE);
                    }
                }, errorHandler);
    }

    private void showPersonalCenter() {
        ImageLoader.loadAvatar(this, imgAvatar, personalCenter.getHead_img());
        textName.setText(personalCenter.getNick_name());
        // Gender 0 shows the male icon and 1 the female icon; any other value hides the icon.
        if (personalCenter.getGender() < 0 || personalCenter.getGender() > 1) {
            imgGender.setVisibility(View.GONE);
        } else {
            // Set again here because an earlier draw with an out-of-range gender may have hidden
            // the icon.
            imgGender.setVisibility(View.VISIBLE);
            imgGender.setImageResource(personalCenter.getGender() == 0 ? R.drawable.ic_male : R.drawable.ic_female);
        }
        textWallet.setText(personalCenter.getWallet());
        // The counts go through String.valueOf because an int passed straight to setText would be
        // read as a resource id.
        textPackage.setText(String.valueOf(personalCenter.getPackageX()));
        textInvite.setText(String.valueOf(personalCenter.getInvite()));
    }

    @OnClick({R.id.rl_wallet, R.id.rl_package, R.id.rl_invite, R.id.rl_message, R.id.rl_setting})
    public void onClick(View view) {
        // Each row opens its screen from the fragment's host activity. The ids match the five
        // listed in @OnClick; any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_wallet:
                MyWalletActivity.start(activity);
                break;
            case R.id.rl_package:
                MyPackageActivity.start(activity);
                break;
            case R.id.rl_invite:
                MyInviteActivity.start(activity);
                break;
            case R.id.rl_message:
                MessageActivity.start(activity);
                break;
            case R.id.rl_setting:
                SettingActivity.start(activity);
                break;
        }
    }
}
