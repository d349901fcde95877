/*
 * Shows one habit's detail: name, sign count, stage label, today's percentage on a progress bar
 * with a bubble, a sign button and a calendar of signed days. The habit arrives as a serialized
 * intent extra and updateViews draws it at once. loadHabitDetail then fetches fresh data, copies
 * some fields onto the same object, rebuilds signDates and calls updateViews again. The calendar
 * is created 50 ms after start, so updateViews handles it still being null. A HabitShareEvent from
 * the event bus updates today's percentage and triggers a reload.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrovo.showki.R;
import com.belrovo.showki.model.UserHabitDetailModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.pop.SignPop;
import com.belrovo.showki.ui.pop.SignSharePop;
import com.belrovo.showki.ui.widget.HorizontalProgressView;
import com.belrovo.showki.ui.widget.RoundRectDrawable;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.SignDate;
import unnamed.CalendarView;
import com.squareup.otto.Subscribe;
import unnamed.HabitShareEvent;
import unnamed.HabitDetailRequestBuilder;
import unnamed.BaseActivity;
import unnamed.EventDispatcherHolder;
import unnamed.CollectionUtil;
import unnamed.UserPrefs;

public class HabitDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;
    @BindView(R.id.text_sign)
    TextView textSign;
    @BindView(R.id.text_day)
    TextView textDay;
    @BindView(R.id.hp_progress)
    HorizontalProgressView hpProgress;
    @BindView(R.id.text_progress)
    TextView textProgress;

    @BindView(R.id.text_target_time)
    TextView textTargetTime;
    @BindView(R.id.text_unit)
    TextView textUnit;

    @BindView(R.id.text_log)
    TextView textLog;
    @BindView(R.id.text_state)
    TextView textState;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    private final String className = getClass().getName();
    private UserInfoModel userInfo;
    private CalendarView calendarView;
    /**
     * Does nothing once today is already signed; otherwise opens the sign popup centered in the
     * window, using imgBack as the anchor view.
     */
    @OnClick(R.id.text_sign)
    public void sign() {
        if (!habitDetail.isPunchCarded()) {
            new SignPop(this, habitDetail).showAtLocation(imgBack, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Signed days parsed from the server's sign list; empty until the first reply.
     */
    private List<SignDate> signDates;
    private UserHabitDetailModel habitDetail;
    /**
     * Labels for stages 1 to 4; SparseArray.get returns null for any other stage.
     */
    private final SparseArray<String> dayNames = new SparseArray<String>() {{
        put(1, "一");
        put(2, "二");
        put(3, "三");
        put(4, "四");
    }};

    /**
     * The habit is read back with getSerializableExtra under the same key, so it must travel as a
     * Serializable.
     */
    public static void start(Context context, UserHabitDetailModel habitDetail) {
        Intent starter = new Intent(context, HabitDetailActivity.class);
        starter.putExtra("key_habit_info", habitDetail);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_habit_detail;
    }

    @Override
    protected void initViews() {
        // Registered first so HabitShareEvent posts reach refresh for the whole life of the
        // screen; unregistered in onDestroy.
        EventDispatcherHolder.getInstance().register(this);
        initCalendar();

        userInfo = UserPrefs.getInstance().getUserInfo();
        habitDetail = (UserHabitDetailModel) getIntent().getSerializableExtra("key_habit_info");
        signDates = new ArrayList<>();
        updateViews();
        loadHabitDetail();
    }

    private void initCalendar() {
        // Builds a rounded drawable with an arrow, sized in multiples of the oneDP dimension, as
        // the background of the percentage label.
        float oneDp = getResources().getDimension(R.dimen.oneDP);
        RoundRectDrawable roundRectDrawable = new RoundRectDrawable.Builder()
            .setStyle(0)
            .setCornerRadius(oneDp * 4)
            .setArrowWidth(oneDp * 4)
            .setArrowHeight(oneDp * 3)
            .setColor(0xff3d3d3d)
            .build();
        textProgress.setBackgroundDrawable(roundRectDrawable);
        // The calendar is built and added to llParent 50 ms later. addView without params gives
        // the child LinearLayout.LayoutParams from the parent, which is why the cast works; the
        // width is then set to fill and the height to wrap.
        textLog.postDelayed(new Runnable() {
            @Override
            public void run() {
                calendarView = new CalendarView(HabitDetailActivity.this);
                calendarView.setSelectionColor(getResources().getColor(R.color.colorPrimary));
                llParent.addView(calendarView);
                LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) calendarView.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                calendarView.setLayoutParams(layoutParams);
            }
        }, 50);
    }

    private void loadHabitDetail() {
        if (checkNetwork()) {
            // Requests the habit by current user id and habit id. Errors go to errorHandler and
            // leave the shown data unchanged.
            ApiRequests.requestData(
                HabitDetailRequestBuilder.create(userInfo.getUser_id(), habitDetail.getHabit_id(), null),
                UserHabitDetailModel.class)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<UserHabitDetailModel>() {
                    @Override
                    public void call(UserHabitDetailModel newHabitDetail) {
                        // Cleared first so a reload replaces the dates instead of adding
                        // duplicates.
                        signDates.clear();
                        List<String> signList = newHabitDetail.getSign();
                        if (!CollectionUtil.isEmpty(signList)) {
                            // dates arrive as yyyy-MM-dd, months are stored zero-based
                            for (String date : signList) {
                                // Reads fixed positions: characters 0–3 are the year, 5–6 the
                                // month and 8 onward the day, so a month field of 03 becomes 2. A
                                // shorter string or non-digit characters make this throw.
                                SignDate signDate =
                                    new SignDate(
                                        Integer.valueOf(date.substring(0, 4)),
                                        Integer.valueOf(date.substring(5, 7)) - 1,
                                        Integer.valueOf(date.substring(8)));
                                signDates.add(signDate);
                            }
                        }
                        // Only these four fields come from the reply; name, unit, target and
                        // today's percentage stay as the intent or the last HabitShareEvent set
                        // them.
                        habitDetail.setStage(newHabitDetail.getStage());
                        habitDetail.setIs_sign(newHabitDetail.getIs_sign());
                        habitDetail.setSign_nu(newHabitDetail.getSign_nu());
                        habitDetail.setSign(newHabitDetail.getSign());
                        updateViews();
                    }
                }, errorHandler);
        }
    }

    private void updateViews() {
        // Posted so the bar's width is measured first, since getWidth returns 0 before layout. The
        // label's left margin is 12 oneDP plus today's percentage of that width; with a 600 px bar
        // at 50, the offset is 300 px.
        hpProgress.post(new Runnable() {
            @Override
            public void run() {
                float startMarginLeft = getResources().getDimension(R.dimen.oneDP) * 12;
                int totalWidth = hpProgress.getWidth();
                float offset = habitDetail.getSign_today() * totalWidth / 100;
                float marginLeft = startMarginLeft + offset;
                ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) textProgress.getLayoutParams();
                params.leftMargin = (int) marginLeft;
                textProgress.setLayoutParams(params);
            }
        });

        textTitle.setText(habitDetail.getName());
        textDay.setText(String.format(getString(R.string.activity_habit_detail_day),
            habitDetail.getSign_nu()));
        textLog.setText(String.format(getString(R.string.activity_habit_detail_log_day),
            habitDetail.getSign_nu()));
        textState.setText(String.format(getString(R.string.activity_habit_detail_state),
            dayNames.get(1)));
        textUnit.setText(habitDetail.getUnit());
        textTargetTime.setText(habitDetail.getTarget());

        hpProgress.setProgress(habitDetail.getSign_today());
        textProgress.setText(String.valueOf(habitDetail.getSign_today()).concat("%"));
        // The stage number selects the label through dayNames.
        textState.setText(String.format(getString(R.string.activity_habit_detail_state),
            dayNames.get(habitDetail.getStage())));

        // A signed habit shows the success text and background; the sign click handler checks the
        // same flag.
        if (habitDetail.isPunchCarded()) {
            textSign.setText(getString(R.string.sign_success));
            textSign.setBackgroundResource(R.drawable.ic_sign_success);
        } else {
            textSign.setText(getString(R.string.sign));
            textSign.setBackgroundResource(R.drawable.ic_sign);
        }
        // An empty list leaves the calendar untouched. If the calendar is not built yet, the
        // selection is posted on textLog with a 51 ms delay, one more than the creation task in
        // initCalendar.
        if (!CollectionUtil.isEmpty(signDates)) {
            if (calendarView != null) {
                calendarView.setSelectCalendarDays(signDates);
            } else {
                textLog.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calendarView.setSelectCalendarDays(signDates);
                    }
                }, 51);
            }
        }
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_habit_detail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown, so the bus stops delivering events to this finished
        // activity.
        EventDispatcherHolder.getInstance().unregister(this);
    }

    /**
     * Otto calls this for each posted HabitShareEvent while the activity is registered. Today's
     * percentage comes from the event and the other fields from loadHabitDetail; the share popup
     * opens only when the event is flagged as coming from this screen.
     */
    @Subscribe
    public void refresh(HabitShareEvent event) {
        habitDetail.setSign_today(event.getSignToday());
        loadHabitDetail();
        if (event.isFromHabitDetail()) {
            new SignSharePop(this, event.getShareData()).showAtLocation(imgBack, Gravity.CENTER, 0, 0);
        }
    }
}
