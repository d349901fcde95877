/*
 * Lets the user set four stage targets for a habit that arrives as a serialized
 * UserHabitDetailModel. initViews sizes the four stage columns from the screen width and fills in
 * the habit name, unit and direction labels, while initData records every touch on an input box.
 * When the keyboard hides, onKeyboardHide reads the four boxes into the shared values array, trims
 * leading zeros and zeroes any stage that breaks the habit's order. It then writes the result back
 * to both the edit boxes and the labels. commit checks that array (every value above 0 and below
 * 1000) and sends it with the user and habit ids, posting HabitListChangedEvent on success.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;
import com.belrovo.showki.model.UserHabitDetailModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.widget.RoundRectDrawable;

import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.EventDispatcherHolder;
import unnamed.HabitTargetRequest;
import unnamed.HabitListChangedEvent;
import unnamed.NetworkUtil;
import unnamed.ScreenUtil;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.ValidateUtils;

/**
 * 设置习惯目标值
 */

public class SetHabitTargetActivity extends BaseActivity {
    public static void start(Context context, UserHabitDetailModel model) {
        Intent intent = new Intent(context, SetHabitTargetActivity.class);
        intent.putExtra("key_habit_info", model);
        context.startActivity(intent);
    }

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;
    @BindView(R.id.text_name)
    TextView textName;
    /**
     * The four stage lists share the same index order, so element i of viewStates, llStates,
     * editStates, textStates and textSorts all belong to stage i.
     */
    @BindViews({R.id.view_state_one, R.id.view_state_two, R.id.view_state_three, R.id.view_state_four})
    List<View> viewStates;
    @BindViews({R.id.ll_state_one, R.id.ll_state_two, R.id.ll_state_three, R.id.ll_state_four})
    List<LinearLayout> llStates;
    @BindViews({R.id.edit_state_one, R.id.edit_state_two, R.id.edit_state_three, R.id.edit_state_four})
    List<EditText> editStates;
    @BindViews({R.id.text_state_one, R.id.text_state_two, R.id.text_state_three, R.id.text_state_four})
    List<TextView> textStates;
    /**
     * Eight unit labels, all set to the same unit text in initViews.
     */
    @BindViews({R.id.text_unit_one, R.id.text_unit_two, R.id.text_unit_three,
            R.id.text_unit_four, R.id.text_unit_five, R.id.text_unit_six, R.id.text_unit_seven, R.id.text_unit_eight})
    List<TextView> textUnits;
    @BindViews({R.id.text_sort_one, R.id.text_sort_two, R.id.text_sort_three, R.id.text_sort_four})
    List<TextView> textSorts;

    private final String TAG = this.getClass().getName();

    private UserInfoModel userInfo;
    private UserHabitDetailModel habitDetail;

    /**
     * Target per stage as text, indexed like editStates; only onKeyboardHide rewrites it, so
     * commit sends what that method last produced. The all-"0" start makes commit refuse until
     * every stage has a positive value.
     */
    private String[] values = {"0", "0", "0", "0"};

    /**
     * Set by the touch listener; onKeyboardHide skips its check when the keyboard closes within
     * touchDelay of this time.
     */
    private long lastTouchTime = 0;

    private final long touchDelay = 500; // 触摸输入框后的延迟时间

    /**
     * Set on each touch and cleared by onKeyboardHide, so one touch allows at most one order
     * check.
     */
    private boolean hasTouched = false; // 是否触碰过输入框

    /**
     * 按屏幕宽度设置四个阶段的宽度和左边距
     */
    private void initStateViews() {
        // Example with a 1080 px screen and oneDP = 3 px: padding 132, stateWidth (1080 - 528) / 4
        // = 138, margin 96, leftMargin 120. Stage left margins are then (96 + 138) * i + 120,
        // which gives 120, 354, 588 and 822.
        float screenWidth = ScreenUtil.getScreenWidth(this).pixels;

        final float onePixel = this.getResources().getDimension(R.dimen.oneDP);
        final float padding = 44.0f * onePixel;
        final float stateWidth = (screenWidth - padding * 4) / 4;
        final float margin = 32.0f * onePixel;
        final float leftMargin = onePixel * 10 * 4;

        // One dashed rounded-rectangle drawable is shared as the background of all four edit
        // boxes.
        RoundRectDrawable rectDrawable = new RoundRectDrawable.Builder().setFillColor(Color.TRANSPARENT)
                .setCornerRadius(6.0f * onePixel).setDashWidth(onePixel * 4).setDashGap(onePixel * 2)
                .setStrokeColor(0xfff2f2f2).build();

        // Loops over viewStates.size() and indexes llStates and editStates by the same i, so all
        // three lists must hold at least as many items.
        for (int i = 0; i < viewStates.size(); i++) {
            // The cast requires each stage view to sit inside a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewStates.get(i).getLayoutParams();
            layoutParams.width = (int) stateWidth;
            viewStates.get(i).setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llStates.get(i).getLayoutParams();
            params.leftMargin = (int) ((margin + stateWidth) * i + leftMargin);

            llStates.get(i).setLayoutParams(params);

            editStates.get(i).setBackgroundDrawable(rectDrawable);
        }
    }

    @OnClick(R.id.text_ok)
    public void commit() {
        // Without a network only a toast is shown and nothing is checked or sent.
        if (NetworkUtil.isNetworkAvailable()) {
            // All values are checked for being positive before any is checked against the maximum,
            // so an untouched "0" stage reports the positive-value error first.
            for (String value : values) {
                if (Float.valueOf(value) <= 0) {
                    ToastUtils.show(this, getString(R.string.activity_habit_target_error));
                    return;
                }
            }

            for (String value : values) {
                // A value of exactly 1000 is already rejected; 999.9 passes.
                if (Float.valueOf(value) >= 1000) {
                    ToastUtils.show(this, getString(R.string.activity_habit_target_max_number));
                    return;
                }
            }

            showLoadingWithMessage(getString(R.string.loading_set_habit_target));
            // Sends the four strings as an array together with the user id and habit id; the last
            // argument is null.
            ApiRequests.getData(HabitTargetRequest.buildParams(userInfo.getUser_id(), habitDetail.getHabit_id(), values, null))
                    .compose(bindToLifecycle()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // The list-change event is posted before the toast and finish, so listening
                    // screens can refresh.
                    EventDispatcherHolder.getInstance().post(new HabitListChangedEvent());

                    dismissLoading();

                    ToastUtils.show(SetHabitTargetActivity.this, getString(R.string.activity_habit_target_success));
                    finish();
                }
            }, errorHandler);
        } else {
            ToastUtils.show(this, getString(R.string.not_network));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_habit_target;
    }

    @Override
    protected void initViews() {
        initStateViews();

        userInfo = UserPrefs.getInstance().getUserInfo();
        // The intent must carry key_habit_info; the lines below call methods on it directly.
        habitDetail = (UserHabitDetailModel) getIntent().getSerializableExtra("key_habit_info");

        textTitle.setText(getString(R.string.activity_habit_target_title));

        textName.setText(String.format(getString(R.string.activity_habit_target_content), habitDetail.getName()));

        for (TextView textUnit : textUnits) {
            textUnit.setText(habitDetail.getUnit());
        }

        // The label text follows isIncrease, while the order check in onKeyboardHide follows
        // isAscending.
        String sort = habitDetail.isIncrease() ? getString(R.string.increase) : getString(R.string.reduce);
        for (TextView textSort : textSorts) {
            textSort.setText(sort);
        }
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

        for (EditText editState : editStates) {
            // Returning false leaves the touch to the EditText, so focus and cursor behave
            // normally.
            editState.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    lastTouchTime = System.currentTimeMillis();
                    hasTouched = true;
                    return false;
                }
            });
        }
    }

    @Override
    protected String getPageName() {
        // This name is reported as the page name for this screen.
        return getString(R.string.statistics_set_habit_target);
    }

    @Override
    protected void onKeyboardHide() {
        // Clears the flag first, so a hide that returns early inside the delay still uses up this
        // touch.
        if (hasTouched) {
            hasTouched = false;

            // 距最后一次触摸输入框不足 500ms 时不做处理
            if (System.currentTimeMillis() - lastTouchTime < touchDelay) {
                return;
            }

            // Flags are set in the first loop and applied in the second, so each stage is compared
            // with its neighbour's normalized value before any zeroing.
            boolean[] needSets = {false, false, false, false};
            // 顺序校验
            for (int i = 0; i < editStates.size(); i++) {
                String input = editStates.get(i).getText().toString();
                if (TextUtils.isEmpty(input)) {
                    // An empty box counts as "0", which commit later rejects.
                    values[i] = "0";
                } else {
                    // 修复前导零的问题
                    if (ValidateUtils.isInteger(input)) {
                        // Integer.valueOf drops leading zeros, e.g. "007" becomes "7"; other input
                        // goes through Float, so "03.50" becomes "3.5".
                        values[i] = String.valueOf(Integer.valueOf(input));
                    } else {
                        values[i] = String.valueOf(Float.valueOf(input));
                    }
                }

                needSets[i] = false;

                // Stage 0 is never flagged. When ascending, each stage must be strictly greater
                // than the one before, e.g. 5, 3, 8 flags only stage 1. Stage 2 is compared with
                // the unzeroed 3 and passes.
                if (habitDetail.isAscending() && i > 0) {
                    if (Float.valueOf(values[i]) <= Float.valueOf(values[i - 1])) {
                        needSets[i] = true; // 要设置为默认值
                    }
                } else if (i > 0) {
                    if (Float.valueOf(values[i]) >= Float.valueOf(values[i - 1])) {
                        needSets[i] = true; // 要设置为默认值
                    }
                }
            }

            // Flagged stages become "0", and any value that is not positive is shown as "0" in
            // both the edit box and its label.
            for (int i = 0; i < editStates.size(); i++) {
                if (needSets[i]) {
                    values[i] = "0";
                }

                if (Float.valueOf(values[i]) > 0) {
                    editStates.get(i).setText(String.valueOf(values[i]));
                    textStates.get(i).setText(String.valueOf(values[i]));
                } else {
                    editStates.get(i).setText("0");
                    textStates.get(i).setText("0");
                }
            }

            for (int i = 0; i < editStates.size(); i++) {
                // A toast appears only when stage 0 is positive; at most one is shown, then the
                // method returns.
                if (needSets[i] && Float.valueOf(values[0]) > 0) {
                    if (habitDetail.isAscending()) {
                        ToastUtils.show(this, getString(R.string.activity_habit_target_increment));
                        return;
                    } else {
                        ToastUtils.show(this, getString(R.string.activity_habit_target_decline));
                        return;
                    }
                }
            }
        }
    }
}
