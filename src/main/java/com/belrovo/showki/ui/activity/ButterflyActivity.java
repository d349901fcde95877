/*
 * Shows the signed-in user's pet, or a friend's, as a four-stage progression and handles the feed,
 * upgrade, give and save actions for it. initViews reads an optional friend from the launch intent
 * and the user from UserPrefs, sizes the stage row, then requests pet detail; each response is
 * stored in petDetail and drawn by refreshView, which sets pet and progressValue before
 * refreshStateViews reads them. The click handlers choose an action from the pet's type and from
 * whether a friend is shown. Each successful server action posts change events and reloads pet
 * detail without cache, so the screen redraws from fresh data.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;
import com.belrovo.showki.model.FriendInfoModel;
import com.belrovo.showki.model.PetDetailModel;
import com.belrovo.showki.model.PetModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.widget.HorizontalProgressView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.EventDispatcherHolder;
import unnamed.FeedPetParams;
import unnamed.PetDetailParams;
import unnamed.PetListChangedEvent;
import unnamed.PetStateChangedEvent;
import unnamed.PetUpgradeParams;
import unnamed.PromptDialog;
import unnamed.SavePetParams;
import unnamed.ScreenUtil;
import unnamed.UserPrefs;

public class ButterflyActivity extends BaseActivity {

    /**
     * Percentage from 0 to 100 computed in refreshView for an existing pet; refreshStateViews uses
     * it for the stage bar that is still filling, so it must be assigned before that call. The
     * no-pet branch neither assigns nor reads it.
     */
    private int progressValue;
    private final int colorGrey = 0xff98a5bc;       // 改造值未达到时颜色值
    private final int colorGreen = 0xff00c47c;      // 改造值达到时颜色值
    /**
     * Set only when launched through startWithFriend; a non-null value puts the screen in friend
     * mode, where the feed button gives a butterfly and the save button stays hidden.
     */
    private FriendInfoModel friendInfo;
    private UserInfoModel userInfo;
    /**
     * Latest server response; null until the first request succeeds, and every render reads it.
     */
    private PetDetailModel petDetail;
    /**
     * Pet taken from petDetail on each render; null or an empty id means no pet yet, which
     * refreshView, refreshStateViews and feed all treat as stage one.
     */
    private PetModel pet;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;
    @BindView(R.id.rl_state_one)
    RelativeLayout rlStateOne;
    @BindView(R.id.hp_state_one)
    HorizontalProgressView hpStateOne;
    @BindView(R.id.rl_state_two)
    RelativeLayout rlStateTwo;
    @BindView(R.id.hp_state_two)
    HorizontalProgressView hpStateTwo;
    @BindView(R.id.rl_state_three)
    RelativeLayout rlStateThree;
    @BindView(R.id.hp_state_three)
    HorizontalProgressView hpStateThree;
    @BindView(R.id.rl_state_four)
    RelativeLayout rlStateFour;
    @BindView(R.id.text_state_one)
    TextView textStateOne;
    @BindView(R.id.text_state_two)
    TextView textStateTwo;
    @BindView(R.id.text_state_three)
    TextView textStateThree;
    @BindView(R.id.text_state_four)
    TextView textStateFour;
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.text_state)
    TextView textState;
    @BindView(R.id.hp_value)
    HorizontalProgressView hpValue;
    @BindView(R.id.text_value)
    TextView textValue;
    @BindView(R.id.text_max_value)
    TextView textMaxValue;
    @BindView(R.id.text_surplus_life)
    TextView textSurplusLife;
    @BindView(R.id.text_surplus_wish)
    TextView textSurplusWish;
    @BindView(R.id.text_state_one_number)
    TextView textStateOneNumber;
    @BindView(R.id.text_state_two_number)
    TextView textStateTwoNumber;
    @BindView(R.id.text_state_three_number)
    TextView textStateThreeNumber;
    @BindView(R.id.text_state_four_number)
    TextView textStateFourNumber;
    @BindView(R.id.text_feed)
    TextView textFeed;
    @BindView(R.id.text_save)
    TextView textSave;
    @BindView(R.id.img_value)
    ImageView imgValue;

    /**
     * Reached only from feed when friendInfo is set; hands the friend's user id to the picker
     * screen.
     */
    private void giveButterfly() {
        SelectButterflyActivity.start(this, friendInfo.getUser_id());
    }

    /**
     * Skips the cache so the outcome of a feed, upgrade or save is shown instead of the stored
     * copy.
     */
    private void reloadPet() {
        loadPetDetail(false);
    }

    /**
     * Writes petDetail into every view: per-stage counts, life and wish totals, the main value bar
     * with its target, the stage row, and the stage caption and button labels. The order matters
     * because pet and progressValue are set here and read by refreshStateViews.
     */
    private void refreshView() {
        textStateOneNumber.setText(String.format(getString(R.string.activity_butterfly_state_number), petDetail.getNu1()));
        textStateTwoNumber.setText(String.format(getString(R.string.activity_butterfly_state_number), petDetail.getNu2()));
        textStateThreeNumber.setText(String.format(getString(R.string.activity_butterfly_state_number), petDetail.getNu3()));
        textStateFourNumber.setText(String.format(getString(R.string.activity_butterfly_state_number), petDetail.getNu4()));

        textSurplusLife.setText(String.valueOf(petDetail.getLive()));
        textSurplusWish.setText(String.valueOf(petDetail.getWish()));

        pet = petDetail.getPet();
        // No pet yet: the target is the value of pet_one. For example, live 30 against a value of
        // 120 gives 30 * 100 / 120 = 25 percent.
        if (pet == null || TextUtils.isEmpty(pet.getId())) {
            PetModel petOne = petDetail.getPet_one();
            textValue.setText(String.valueOf(petDetail.getLive()));
            textMaxValue.setText("/" + String.valueOf(petOne.getValue()));
            // With live at 0 or below the bar is not updated and keeps whatever progress it
            // already shows.
            if (petDetail.getLive() > 0) {
                hpValue.setProgress(petDetail.getLive() * 100 / petOne.getValue());
            }

            imgValue.setImageResource(R.drawable.ic_life_value);
        } else if (pet.getType() == 3 || pet.getType() == 4) {
            textValue.setText(String.valueOf(petDetail.getWish()));
        } else {
            textValue.setText(String.valueOf(petDetail.getLive()));
        }

        // Existing pet: the target is pet.getNext(). A next of 0 or less leaves the progress at 0,
        // so no division takes place.
        if (pet != null && !TextUtils.isEmpty(pet.getId())) {
            textMaxValue.setText("/" + pet.getNext());
            progressValue = 0;
            if (pet.getNext() > 0) {
                if (pet.isWish()) {
                    // Integer percentage that truncates: wish 30 with next 40 gives 75, and 1 with
                    // next 3 gives 33.
                    progressValue = petDetail.getWish() * 100 / pet.getNext();
                } else {
                    progressValue = petDetail.getLive() * 100 / pet.getNext();
                }
                // Clamps overshoot. For example, live 250 against next 200 gives 125, which is
                // shown as 100.
                if (progressValue > 100) {
                    progressValue = 100;
                }
            }
            hpValue.setProgress(progressValue);

            if (pet.isWish()) {
                imgValue.setImageResource(R.drawable.ic_wish_value);
            } else {
                imgValue.setImageResource(R.drawable.ic_life_value);
            }
        }

        // Must follow the progressValue assignment above, because stages one to three read it for
        // the bar that is still filling.
        refreshStateViews();

        // In friend mode only the caption changes; the give label and the hidden save button were
        // set once in initViews.
        if (friendInfo != null) {
            textState.setText(getString(R.string.activity_butterfly_name_friend));
        } else {
            // Own pet: the save button appears only for types 3 and 4. Type 3 offers upgrade and
            // type 4 offers wish; types 1 and 2 offer upgrade, and no pet offers feed.
            if (pet == null || TextUtils.isEmpty(pet.getId())) {
                textSave.setVisibility(View.GONE);
                textFeed.setText(getString(R.string.activity_butterfly_feed));
                textState.setText(String.format(getString(R.string.activity_butterfly_name), getString(R.string.pet_state_one)));
            } else {
                if (pet.getType() == 3 || pet.getType() == 4) {
                    textSave.setVisibility(View.VISIBLE);
                    textSave.setText(getString(R.string.activity_butterfly_save));
                    if (pet.getType()==3){
                        textFeed.setText(getString(R.string.activity_butterfly_upgrade));
                        textState.setText(String.format(getString(R.string.activity_butterfly_name), getString(R.string.pet_state_three)));
                    }else {
                        textFeed.setText(getString(R.string.activity_butterfly_wish));
                        textState.setText(String.format(getString(R.string.activity_butterfly_name), getString(R.string.pet_state_four)));
                    }
                } else {
                    textSave.setVisibility(View.GONE);
                    textFeed.setText(getString(R.string.activity_butterfly_upgrade));
                    if (pet.getType() == 1) {
                        textState.setText(String.format(getString(R.string.activity_butterfly_name), getString(R.string.pet_state_one)));
                    } else {
                        textState.setText(String.format(getString(R.string.activity_butterfly_name), getString(R.string.pet_state_two)));
                    }
                }
            }
        }
    }

    /**
     * Lights every stage up to the pet's type: reached stages get the primary circle and green
     * text, the bar after the current stage shows progressValue, and later bars show 0. Type 4
     * fills all three bars. Any type other than 2, 3 or 4 is drawn as stage one, and no pet leaves
     * the whole row grey.
     */
    private void refreshStateViews() {
        if (pet == null || TextUtils.isEmpty(pet.getId())) {
            // 还没有宠物
            imgState.setImageResource(R.drawable.ic_state_one);
            rlStateOne.setBackgroundResource(R.drawable.bg_circle_butterfly_normal);
            rlStateTwo.setBackgroundResource(R.drawable.bg_circle_butterfly_normal);
            rlStateThree.setBackgroundResource(R.drawable.bg_circle_butterfly_normal);
            rlStateFour.setBackgroundResource(R.drawable.bg_circle_butterfly_normal);
            hpStateOne.setProgress(0);
            hpStateTwo.setProgress(0);
            hpStateThree.setProgress(0);
            textStateOne.setTextColor(colorGrey);
            textStateTwo.setTextColor(colorGrey);
            textStateThree.setTextColor(colorGrey);
            textStateFour.setTextColor(colorGrey);
        } else if (pet.getType() == 4) {
            imgState.setImageResource(R.drawable.ic_state_four);
            rlStateOne.setBackgroundResource(R.drawable.bg_circle_primary);
            rlStateTwo.setBackgroundResource(R.drawable.bg_circle_primary);
            rlStateThree.setBackgroundResource(R.drawable.bg_circle_primary);
            rlStateFour.setBackgroundResource(R.drawable.bg_circle_primary);
            hpStateOne.setProgress(100);
            hpStateTwo.setProgress(100);
            hpStateThree.setProgress(100);
            textStateOne.setTextColor(colorGreen);
            textStateTwo.setTextColor(colorGreen);
            textStateThree.setTextColor(colorGreen);
            textStateFour.setTextColor(colorGreen);
        } else if (pet.getType() == 3) {
            imgState.setImageResource(R.drawable.ic_state_three);
            rlStateOne.setBackgroundResource(R.drawable.bg_circle_primary);
            rlStateTwo.setBackgroundResource(R.drawable.bg_circle_primary);
            rlStateThree.setBackgroundResource(R.drawable.bg_circle_primary);
            rlStateFour.setBackgroundResource(R.drawable.bg_circle_butterfly_normal);
            hpStateOne.setProgress(100);
            hpStateTwo.setProgress(100);
            hpStateThree.setProgress(progressValue);
            textStateOne.setTextColor(colorGreen);
            textStateTwo.setTextColor(colorGreen);
            textStateThree.setTextColor(colorGreen);
            textStateFour.setTextColor(colorGrey);
        } else if (pet.getType() == 2) {
            imgState.setImageResource(R.drawable.ic_state_two);
            rlStateOne.setBackgroundResource(R.drawable.bg_circle_primary);
            rlStateTwo.setBackgroundResource(R.drawable.bg_circle_primary);
            rlStateThree.setBackgroundResource(R.drawable.bg_circle_butterfly_normal);
            rlStateFour.setBackgroundResource(R.drawable.bg_circle_butterfly_normal);
            hpStateOne.setProgress(100);
            hpStateTwo.setProgress(progressValue);
            hpStateThree.setProgress(0);
            textStateOne.setTextColor(colorGreen);
            textStateTwo.setTextColor(colorGreen);
            textStateThree.setTextColor(colorGrey);
            textStateFour.setTextColor(colorGrey);
        } else {
            imgState.setImageResource(R.drawable.ic_state_one);
            rlStateOne.setBackgroundResource(R.drawable.bg_circle_primary);
            rlStateTwo.setBackgroundResource(R.drawable.bg_circle_butterfly_normal);
            rlStateThree.setBackgroundResource(R.drawable.bg_circle_butterfly_normal);
            rlStateFour.setBackgroundResource(R.drawable.bg_circle_butterfly_normal);
            hpStateOne.setProgress(progressValue);
            hpStateTwo.setProgress(0);
            hpStateThree.setProgress(0);
            textStateOne.setTextColor(colorGreen);
            textStateTwo.setTextColor(colorGrey);
            textStateThree.setTextColor(colorGrey);
            textStateFour.setTextColor(colorGrey);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_butterfly;
    }

    /**
     * Opens the screen for the user's own pet; with no friend extra, initViews selects own-pet
     * mode.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ButterflyActivity.class));
    }

    /**
     * The friend travels as a Serializable extra under key_friend_info, which initViews reads back
     * under the same key.
     */
    public static void startWithFriend(Context context, FriendInfoModel friend) {
        Intent intent = new Intent(context, ButterflyActivity.class);
        intent.putExtra("key_friend_info", friend);
        context.startActivity(intent);
    }

    /**
     * Shows the loading indicator, requests pet detail, stores the response and redraws.
     * bindToLifecycle ties the subscription to the activity's lifecycle, and errors go to
     * errorHandler. useCache chooses whether a stored response may be returned.
     */
    private void loadPetDetail(boolean useCache) {
        showLoading();
        // The friend id is null in own-pet mode, so one request covers both modes.
        ApiRequests.requestDataWithCache(PetDetailParams.buildPetDetailParams(userInfo.getUser_id(),
                friendInfo == null ? null : friendInfo.getUser_id()),
                PetDetailModel.class, useCache).compose(this.<PetDetailModel>bindToLifecycle()).subscribe(new Action1<PetDetailModel>() {

            @Override
            public void call(PetDetailModel petDetailModel) {
                dismissLoading();
                petDetail = petDetailModel;

                refreshView();
            }
        }, errorHandler);
    }

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            // If the extra is absent, friendInfo stays null and the screen runs in own-pet mode.
            friendInfo = (FriendInfoModel) getIntent().getSerializableExtra("key_friend_info");
        }
        userInfo = UserPrefs.getInstance().getUserInfo();

        // These labels and the save visibility are set only here for friend mode; refreshView
        // later changes only the caption in that mode.
        if (friendInfo == null) {
            textFeed.setText(getString(R.string.activity_butterfly_feed));
            textTitle.setText(getString(R.string.activity_my_life_tree_butterfly));
        } else {
            textFeed.setText(getString(R.string.activity_butterfly_give));
            textSave.setVisibility(View.GONE);
            textTitle.setText(String.format(getString(R.string.activity_butterfly_title), friendInfo.getName()));
        }
        textActionbarRightTitle.setVisibility(View.GONE);
        // Stage sizes are set once, from the screen width.
        adjustStateLayout();

        // The first request may return cached data; reloadPet then asks again without cache, so
        // the view can be drawn twice with different data.
        loadPetDetail(true);
        reloadPet();
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the analytics agent before the screen closes.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    @Override
    protected String getPageName() {
        // The analytics page name follows the mode, chosen by whether a friend was passed.
        return friendInfo == null ?
                getString(R.string.statistics_my_butterfly) :
                getString(R.string.statistics_friend_butterfly);
    }

    /**
     * 调整状态区域的显示大小
     */
    private void adjustStateLayout() {
        // The casts need each stage layout and imgState to sit inside a LinearLayout, or a
        // ClassCastException is thrown. For example, width 1080 px with 48 dp equal to 144 px
        // gives (1080 - 144) / 7 = 133 px per stage circle.
        int screenWidth = ScreenUtil.getScreenWidth(this).pixels;
        int stateHeight = (screenWidth - ScreenUtil.dpToPx(this, 48.0F)) / 7;
        List<RelativeLayout> relativeLayoutList = new ArrayList<>();
        relativeLayoutList.add(rlStateOne);
        relativeLayoutList.add(rlStateTwo);
        relativeLayoutList.add(rlStateThree);
        relativeLayoutList.add(rlStateFour);
        for (int i = 0; i < relativeLayoutList.size(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) relativeLayoutList.get(i).getLayoutParams();
            lp.height = stateHeight;
            relativeLayoutList.get(i).setLayoutParams(lp);
        }

        LinearLayout.LayoutParams stateImageParams = (LinearLayout.LayoutParams) imgState.getLayoutParams();
        // Half of the same reduced width: 936 >> 1 = 468 px in that example.
        stateImageParams.height = (screenWidth - ScreenUtil.dpToPx(this, 48.0F)) >> 1;
        imgState.setLayoutParams(stateImageParams);
    }

    /**
     * Called only from feed when no pet exists. On success it posts both the state and list events
     * so listeners elsewhere refresh, then reloads pet detail.
     */
    private void feedPet() {
        showLoadingWithMessage(getString(R.string.loading_feed_pet));
        ApiRequests.getData(FeedPetParams.buildFeedPetParams(userInfo.getUser_id()))
                .compose(ButterflyActivity.this.<Object>bindToLifecycle()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                EventDispatcherHolder.getInstance().post(new PetStateChangedEvent());
                EventDispatcherHolder.getInstance().post(new PetListChangedEvent());

                reloadPet();
            }
        }, errorHandler);
    }

    /**
     * Called from feed for an own pet whose type is not 4. On success it posts the same two events
     * as feedPet and then reloads.
     */
    private void upgradePet() {
        showLoadingWithMessage(getString(R.string.loading_upgrade_pet));
        ApiRequests.getData(PetUpgradeParams.buildPetUpgradeParams(userInfo.getUser_id()))
                .compose(ButterflyActivity.this.<Object>bindToLifecycle()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                EventDispatcherHolder.getInstance().post(new PetStateChangedEvent());
                EventDispatcherHolder.getInstance().post(new PetListChangedEvent());

                reloadPet();
            }
        }, errorHandler);
    }

    /**
     * On success it posts only the list-changed event, not the state event, then reloads.
     */
    private void savePet() {
        showLoadingWithMessage(getString(R.string.loading_save_pet));
        ApiRequests.getData(SavePetParams.buildSavePetParams(userInfo.getUser_id()))
                .compose(ButterflyActivity.this.<Object>bindToLifecycle()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                EventDispatcherHolder.getInstance().post(new PetListChangedEvent());
                reloadPet();
            }
        }, errorHandler);
    }

    private void openMainTab() {
        // Opens the main screen with the argument 2; used from feed for an own pet of type 4.
        MainActivity.start(this, 2);
    }

    @OnClick(R.id.text_feed)
    public void feed() {
        if (friendInfo != null) {
            giveButterfly();
        } else {
            if (pet == null || TextUtils.isEmpty(pet.getId())) {
                feedPet();
            } else {
                if (pet.getType() == 4) {
                    openMainTab();
                } else {
                    upgradePet();
                }
            }
        }
    }

    @OnClick(R.id.text_save)
    public void save() {
        if (pet.getType() == 4) {
            savePet();
        } else {
            // Both buttons close the dialog; only OK goes on to savePet.
            final PromptDialog dialog = PromptDialog.showPrompt(this, getString(R.string.activity_butterfly_save), getString(R.string.activity_butterfly_save_prompt));
            dialog.setOkClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                    savePet();
                }
            });
            dialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                }
            });
        }
    }
}
