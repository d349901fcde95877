/*
 * Shows the signed-in user's habit summary: a four-stage indicator with circles, bars and a
 * pointer triangle, a star rating, counters, a radar chart of per-habit progress, a PK count and
 * the list of habits. initViews registers for events, sizes the bars, draws once from an empty
 * model and then starts pull-to-refresh after 300 ms. The refresh listener calls loadHabits, which
 * stores the returned UserHabitModel, rebuilds habitDetails and the chart arrays, and calls
 * refreshViews. habitDetails is the same list the adapter renders, so it is only ever cleared and
 * refilled in place. Event-bus events trigger reloads, and the PK event updates only the PK count.
 */
package com.belrovo.showki.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.UserHabitDetailModel;
import com.belrovo.showki.model.UserHabitModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.activity.ChoiceHabitActivity;
import com.belrovo.showki.ui.activity.HabitDetailActivity;
import com.belrovo.showki.ui.activity.PKActivity;
import com.belrovo.showki.ui.activity.SetHabitTargetActivity;
import com.belrovo.showki.ui.adapter.MyHabitAdapter;
import com.belrovo.showki.ui.pop.HabitDescriptionPop;
import com.belrovo.showki.ui.pop.SignPop;
import com.belrovo.showki.ui.pop.SignSharePop;
import com.belrovo.showki.ui.widget.HorizontalProgressView;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;
import com.belrovo.showki.ui.widget.PolygonGridView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.TabFragment;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.HabitListChangedEvent;
import unnamed.HabitShareEvent;
import unnamed.OwnHabitRequest;
import unnamed.PkCountChangedEvent;
import unnamed.ScreenUtil;
import com.squareup.otto.Subscribe;
import unnamed.ToastUtils;
import unnamed.BaseRecyclerAdapter;
import unnamed.UserPrefs;

public class MyHabitFragment extends TabFragment {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_state_one)
    TextView textStateOne;
    @BindView(R.id.hp_state_one)
    HorizontalProgressView hpStateOne;
    @BindView(R.id.text_state_two)
    TextView textStateTwo;
    @BindView(R.id.hp_state_two)
    HorizontalProgressView hpStateTwo;
    @BindView(R.id.text_state_three)
    TextView textStateThree;
    @BindView(R.id.hp_state_three)
    HorizontalProgressView hpStateThree;
    @BindView(R.id.text_state_four)
    TextView textStateFour;
    @BindView(R.id.hp_state_four)
    HorizontalProgressView hpStateFour;
    @BindView(R.id.img_triangle)
    ImageView imgTriangle;
    @BindView(R.id.text_state)
    TextView textState;
    @BindView(R.id.text_day)
    TextView textDay;
    @BindView(R.id.text_score)
    TextView textScore;
    @BindView(R.id.text_shine_number)
    TextView textShineNumber;
    @BindView(R.id.pr_scrollView)
    PullToRefreshNestedScrollView prScrollView;
    @BindView(R.id.img_question_mark)
    ImageView imgQuestionMark;
    @BindView(R.id.text_star)
    TextView textStar;
    @BindView(R.id.text_reward)
    TextView textReward;
    @BindView(R.id.text_add_habit)
    TextView textAddHabit;
    @BindView(R.id.ll_pk)
    LinearLayout llPk;
    @BindView(R.id.text_pk_number)
    TextView textPkNumber;
    @BindView(R.id.rv_habit)
    RecyclerView rvHabit;
    @BindViews({R.id.img_star_one, R.id.img_star_two, R.id.img_star_three, R.id
        .img_star_four, R.id.img_star_five})
    List<ImageView> imgStars;
    @BindView(R.id.pg_habit)
    PolygonGridView pgHabit;

    /**
     * Read from UserPrefs in initViews; loadHabits needs its user id and the add-habit button
     * hands it to ChoiceHabitActivity, so both rely on initViews having run first.
     */
    private UserInfoModel userInfo;
    private UserHabitModel userHabit;
    /**
     * Created once in initViews and passed to MyHabitAdapter as its backing list, so replacing it
     * instead of mutating it would leave the adapter showing stale data.
     */
    private List<UserHabitDetailModel> habitDetails;
    /**
     * Parallel to habitDetails and null until the first response that holds habits; an empty
     * response leaves both arrays as they were, and the chart is still given habitDetails.size()
     * as its count.
     */
    private String[] habitTitles;
    private float[] habitProgress;

    /**
     * Pixel values set by adjustProgressWidths and used by refreshViews to place the triangle, so
     * adjustProgressWidths must run before the first refreshViews.
     */
    private int stateSpacing;
    private int triangleStartMargin;

    /**
     * Built on the first question-mark tap and reused for every later tap.
     */
    private HabitDescriptionPop descriptionPop;
    /**
     * Null until the first refreshViews of a view, which uses that null to decide whether to set
     * up the RecyclerView.
     */
    private MyHabitAdapter adapter;

    /**
     * Full reload that redraws every section.
     */
    private void loadHabits(boolean isCache) {
        loadHabits(isCache, false);
    }

    /**
     * isCache is handed to requestDataWithCache to choose cached data. When isUpdatePkOnly is
     * true, the new model is stored but only the PK count is redrawn.
     */
    private void loadHabits(boolean isCache, final boolean isUpdatePkOnly) {
        ApiRequests.requestDataWithCache(OwnHabitRequest.buildParams(userInfo.getUser_id(),
                null), UserHabitModel.class, isCache)
                .compose(bindToLifecycle())
                .subscribe(new Action1<UserHabitModel>() {
                    @Override
                    public void call(UserHabitModel user) {
                        // Both callbacks end the pull-to-refresh animation, so the header stops on
                        // success and on failure alike.
                        prScrollView.onRefreshComplete();
                        userHabit = user;
                        if (isUpdatePkOnly) {
                            updatePkNumber();
                        } else {
                            // Cleared in place so the adapter, which holds this list, sees the new
                            // contents after notifyDataSetChanged.
                            habitDetails.clear();
                            if (!CollectionUtil.isEmpty(user.getUserSign())) {
                                habitDetails.addAll(user.getUserSign());
                                habitTitles = new String[habitDetails.size()];
                                habitProgress = new float[habitDetails.size()];
                                for (int i = 0; i < habitDetails.size(); i++) {
                                    habitTitles[i] = habitDetails.get(i).getTitle();
                                    // The cast makes this a float division, so a sign_prev of 10
                                    // gives 0.5 and 20 gives 1.0; integer division would turn 10
                                    // into 0.
                                    habitProgress[i] = (float) habitDetails.get(i).getSign_prev() /
                                        20;
                                }
                            }
                            refreshViews();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        prScrollView.onRefreshComplete();
                        handleError(throwable);
                    }
                });
    }

    public static MyHabitFragment newInstance() {
        return new MyHabitFragment();
    }

    /**
     * Splits the width left after 216 dp of fixed space evenly over the first three bars; the
     * fourth keeps its layout width. With a 1080 px screen and 1 dp = 3 px: bar = (1080 - 648) / 3
     * = 144, triangleStartMargin = 156, stateSpacing = 96 + 144 = 240.
     */
    private void adjustProgressWidths() {
        //设置3个进度条的宽度
        int screenWidth = ScreenUtil.getScreenWidth(activity).pixels;
        float unit = getResources().getDimension(R.dimen.oneDP);
        int barWidth = (int) ((screenWidth - unit * 216) / 3);
        triangleStartMargin = (int) (52 * unit);
        stateSpacing = (int) (32 * unit + barWidth);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) hpStateOne
                .getLayoutParams();
        params1.width = barWidth;
        hpStateOne.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) hpStateTwo
                .getLayoutParams();
        params2.width = barWidth;
        hpStateTwo.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) hpStateThree
                .getLayoutParams();
        params3.width = barWidth;
        hpStateThree.setLayoutParams(params3);
    }

    /**
     * Redraws every section from userHabit and habitDetails, and expects both to be non-null.
     */
    private void refreshViews() {
        int state = userHabit.getState();
        textState.setText(String.format(
                getString(R.string.activity_my_habit_state),
                state));
        textDay.setText(String.valueOf(userHabit.getShine_pre()));
        textScore.setText(String.valueOf(userHabit.getPerfect()));
        textShineNumber.setText(String.valueOf(userHabit.getShine()));
        textStar.setText(String.valueOf(userHabit.getPre()));
        textReward.setText(String.format(getString(R.string.activity_my_habit_reward), userHabit.getShine_pre()));

        //设置雷达图表
        pgHabit.setData(habitDetails.size(), habitTitles, habitProgress);
        pgHabit.setVisibility(View.VISIBLE);

        updatePkNumber();
        updateStars();

        //设置进度条
        textStateOne.setBackgroundResource(R.drawable.bg_circle_habit);
        textStateTwo.setBackgroundResource(R.drawable.bg_circle_habit);
        textStateThree.setBackgroundResource(R.drawable.bg_circle_habit);
        textStateFour.setBackgroundResource(R.drawable.bg_circle_habit);
        hpStateOne.setProgress(0);
        hpStateTwo.setProgress(0);
        hpStateThree.setProgress(0);
        hpStateFour.setProgress(0);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imgTriangle
                .getLayoutParams();
        // Moves the pointer one stateSpacing per stage. With the numbers above, state 1 gives 156
        // and state 3 gives 156 + 240 * 2 = 636.
        layoutParams.leftMargin = triangleStartMargin + stateSpacing * (state - 1);
        imgTriangle.setLayoutParams(layoutParams);
        // Earlier stages get a highlighted circle and a full bar, and the current stage's bar
        // shows getProgress(). In state 4 all circles and the first three bars are filled. Any
        // other state keeps the reset look.
        if (state == 1) {
            textStateOne.setBackgroundResource(R.drawable.bg_circle_primary);
            hpStateOne.setProgress(userHabit.getProgress());
        } else if (state == 2) {
            textStateOne.setBackgroundResource(R.drawable.bg_circle_primary);
            textStateTwo.setBackgroundResource(R.drawable.bg_circle_primary);
            hpStateOne.setProgress(100);
            hpStateTwo.setProgress(userHabit.getProgress());
        } else if (state == 3) {
            textStateOne.setBackgroundResource(R.drawable.bg_circle_primary);
            textStateTwo.setBackgroundResource(R.drawable.bg_circle_primary);
            textStateThree.setBackgroundResource(R.drawable.bg_circle_primary);
            hpStateOne.setProgress(100);
            hpStateTwo.setProgress(100);
            hpStateThree.setProgress(userHabit.getProgress());
        } else if (state == 4) {
            textStateOne.setBackgroundResource(R.drawable.bg_circle_primary);
            textStateTwo.setBackgroundResource(R.drawable.bg_circle_primary);
            textStateThree.setBackgroundResource(R.drawable.bg_circle_primary);
            textStateFour.setBackgroundResource(R.drawable.bg_circle_primary);
            hpStateOne.setProgress(100);
            hpStateTwo.setProgress(100);
            hpStateThree.setProgress(100);
        }

        // The layout manager, adapter, divider and click listener are set up once per view, so
        // repeated refreshes do not stack extra dividers.
        if (adapter == null) {
            NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvHabit.setLayoutManager(layoutManager);
            adapter = new MyHabitAdapter(this, habitDetails);
            rvHabit.setAdapter(adapter);
            rvHabit.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Habits that already have a target open their detail screen, and the others
                    // open the target-setting screen.
                    if (habitDetails.get(position).isTargeting()) {
                        HabitDetailActivity.start(activity, habitDetails.get(position));
                    } else {
                        SetHabitTargetActivity.start(activity, habitDetails.get(position));
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void updatePkNumber() {
        // Also called from the PK-only reload path. INVISIBLE rather than GONE keeps the badge's
        // space when there is no count.
        if (userHabit != null) {
            if (userHabit.getLast_pk() <= 0) {
                textPkNumber.setVisibility(View.INVISIBLE);
            } else {
                textPkNumber.setVisibility(View.VISIBLE);
                textPkNumber.setText(String.valueOf(userHabit.getLast_pk()));
            }
        }
    }

    /**
     * Turns getPre() into five icons. Values above 5 clamp to five full stars and values below 0
     * to none. A fraction of 0.8 or more rounds up to a full star, 0.3 up to 0.8 gives a half
     * star, and less is dropped. So 3.5 gives 3 full, 1 half and 1 empty; 3.85 gives 4 full; 2.2
     * gives 2 full. Full plus half never exceeds 5, and every icon is rewritten on each call.
     */
    private void updateStars() {
        float stars = userHabit.getPre();
        //计算获得多少星级
        int fullStarCount, halfStarCount;
        if (stars > 5) {//最大5星
            fullStarCount = 5;
            halfStarCount = 0;
        } else if (stars < 0) {//最小0星
            fullStarCount = 0;
            halfStarCount = 0;
        } else if (stars - (int) stars == 0) {//整数星级
            fullStarCount = (int) stars;
            halfStarCount = 0;
        } else {
            fullStarCount = (int) stars;
            float dot = stars - fullStarCount;
            if (dot >= 0.8) {
                fullStarCount++;
                halfStarCount = 0;
            } else if (dot >= 0.3) {
                halfStarCount = 1;
            } else {
                halfStarCount = 0;
            }
        }

        //设置星级图标
        if (fullStarCount > 0) {
            for (int i = 0; i < fullStarCount; i++) {
                imgStars.get(i).setImageResource(R.drawable.ic_star_full);
            }
        }
        if (halfStarCount > 0) {
            for (int i = fullStarCount; i < fullStarCount + halfStarCount; i++) {
                imgStars.get(i).setImageResource(R.drawable.ic_star_half);
            }
        }
        if (fullStarCount + halfStarCount < 5) {
            for (int i = fullStarCount + halfStarCount; i < 5; i++) {
                imgStars.get(i).setImageResource(R.drawable.ic_star_empty);
            }
        }
    }

    /**
     * Shows the sign-in pop centred in the window, using imgBack only as its anchor view.
     */
    public void showSignPop(UserHabitDetailModel userHabitDetailModel) {
        SignPop signPop = new SignPop(activity, userHabitDetailModel);
        if (!(signPop instanceof PopupWindow)) {
            signPop.showAtLocation(imgBack, Gravity.CENTER, 0, 0);
        } else {
            VdsAgent.showAtLocation(signPop, imgBack, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_habit;
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroyView, so the @Subscribe handlers only run while a
        // view exists.
        EventDispatcherHolder.getInstance().register(this);

        // Must come before refreshViews, which reads triangleStartMargin and stateSpacing.
        adjustProgressWidths();

        textTitle.setText(getString(R.string.activity_my_habit_title));
        imgBack.setVisibility(View.INVISIBLE);

        userInfo = UserPrefs.getInstance().getUserInfo();
        habitDetails = new ArrayList<>();
        // An empty model and list let the first refreshViews draw placeholder values before any
        // data arrives.
        userHabit = new UserHabitModel();

        //第一次加载
        refreshViews();
        // setRefreshing fires the OnRefreshListener set in initData, which performs the first real
        // load.
        prScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                prScrollView.setRefreshing();
            }
        }, 300);
    }

    @Override
    protected void initData() {
        llPk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                PKActivity.start(activity);
            }
        });

        textAddHabit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // At most six habits are allowed. Otherwise the remaining slots are passed on,
                // e.g. 4 habits leave 6 - 4 = 2.
                if (habitDetails.size() >= 6) {
                    ToastUtils.show(
                            activity,
                            String.format(
                                    getString(R.string.activity_my_habit_size_max),
                                    6));
                } else {
                    userInfo.setHabitNumber(1);
                    ChoiceHabitActivity.start(
                            activity,
                            userInfo,
                            6 - habitDetails.size());
                }
            }
        });

        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // 刷新
                loadHabits(!hasNetwork());
            }
        });

        imgQuestionMark.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (descriptionPop == null) {
                    descriptionPop = new HabitDescriptionPop(activity);
                }
                if (!(descriptionPop instanceof PopupWindow)) {
                    descriptionPop.showAtLocation(v, Gravity.CENTER, 0, 0);
                } else {
                    VdsAgent.showAtLocation(descriptionPop, v, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_my_habit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventDispatcherHolder.getInstance().unregister(this);
        // A recreated view gets its own adapter from the first refreshViews.
        adapter = null;
    }

    /**
     * Reloads without cache but redraws only the PK count.
     */
    @Subscribe
    public void refresh(PkCountChangedEvent event) {
        //更新PK的次数
        loadHabits(false, true);
    }

    @Subscribe
    public void refresh(HabitListChangedEvent event) {
        loadHabits(false);
    }

    /**
     * Every share event reloads the habits. The share pop is shown only when the event did not
     * come from the habit detail screen.
     */
    @Subscribe
    public void refresh(HabitShareEvent event) {
        loadHabits(false);
        if (!event.isFromHabitDetail()) {
            SignSharePop signSharePop = new SignSharePop(activity, event.getShareData());
            if (!(signSharePop instanceof PopupWindow)) {
                signSharePop.showAtLocation(imgBack, Gravity.CENTER, 0, 0);
            } else {
                VdsAgent.showAtLocation(signSharePop, imgBack, Gravity.CENTER, 0, 0);
            }
        }
    }

}
