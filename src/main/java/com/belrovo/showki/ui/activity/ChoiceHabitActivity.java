/*
 * Lets a user pick habits from a paged server list shown in a two-column grid, then submits the
 * chosen ids. The mode depends on whether a max-number extra was passed. Without it (maxNumber
 * -1), this is the initial pick, capped at 6, and success leads home. With it, a close button
 * appears, success posts a HabitListChangedEvent and the screen closes after a short delay.
 * Pull-down and pull-up refresh drive loadHabits, which flattens each tag group into a header item
 * plus its habits in the shared habits list; taps toggle isSelected on those same objects and
 * next() reads them back.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.HabitListModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.HabitListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.HabitListChangedEvent;
import unnamed.HabitListRequest;
import unnamed.HabitSelectRequest;
import unnamed.ToastUtils;
import unnamed.BaseRecyclerAdapter;
import unnamed.UserPrefs;

public class ChoiceHabitActivity extends BaseActivity {
    private final String logTag = getClass().getName();

    @BindView(R.id.text_title)
    TextView                      textTitle;
    @BindView(R.id.pr_habit)
    PullToRefreshRecyclerView     prHabit;
    @BindView(R.id.img_close)
    ImageView                     imgClose;
    @BindView(R.id.btn_next)
    AppCompatButton               btnCommit;
    private HabitListAdapter habitAdapter;

    /**
     * Flat list shared with habitAdapter: header items carry only a tag title and the rest are
     * selectable habits. It is cleared only when page 1 arrives.
     */
    private List<HabitListModel.ListBean.HabitBean> habits;
    private UserInfoModel                           userInfoModel;
    /**
     * One-based page number for the next request; a pull-up increments it before loading and a
     * failed load decrements it again.
     */
    private int                                     page          = 1;
    /**
     * Number of items currently marked selected, kept equal to the isSelected flags by onItemClick
     * and reset to 0 when page 1 replaces the list.
     */
    private int                                     selectedCount = 0;
    /**
     * -1 means no max extra was given; any other value switches the screen into add mode.
     */
    private int                                     maxNumber     = -1;

    /**
     * Opens the initial-pick mode: with no key_max_number extra, maxNumber stays -1.
     */
    public static void start(Context context, UserInfoModel userInfoModel) {
        Intent intent = new Intent(context, ChoiceHabitActivity.class);
        intent.putExtra("key_user_info", userInfoModel);
        context.startActivity(intent);
    }

    /**
     * Opens add mode with a selection cap of max; passing -1 gives the same mode as the
     * two-argument start.
     */
    public static void start(Context context, UserInfoModel userInfoModel, int max) {
        Intent intent = new Intent(context, ChoiceHabitActivity.class);
        intent.putExtra("key_user_info", userInfoModel);
        intent.putExtra("key_max_number", max);
        context.startActivity(intent);
    }

    /**
     * Requests one page of tag groups for the user and appends them to habits; bindToLifecycle
     * stops results arriving once the activity's lifecycle ends.
     */
    private void loadHabits() {
        ApiRequests.requestData(HabitListRequest.buildParams(userInfoModel.getUser_id(), 0, page, null), HabitListModel.class)
                   .compose(this.<HabitListModel>bindToLifecycle())
                   .subscribe(new Action1<HabitListModel>() {

                       @Override
                       public void call(HabitListModel habitListModel) {
                           // The refresh indicator is ended before any early return so it never
                           // stays spinning.
                           prHabit.onRefreshComplete();
                           List<HabitListModel.ListBean> listBeans = habitListModel.getList();
                           // An empty page means nothing more to fetch, so pull-up is turned off
                           // and the list is left untouched.
                           if (CollectionUtil.isEmpty(listBeans)) {
                               prHabit.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                               return;
                           }
                           // Fewer than 30 groups is taken as the last page: e.g. 12 groups are
                           // still added, but pull-up is disabled afterwards.
                           if (listBeans.size() < 30) {
                               prHabit.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                           }
                           // A first page replaces everything, and the fresh beans start
                           // unselected, so the count is reset to match.
                           if (page == 1) {
                               selectedCount = 0;
                               habits.clear();
                           }
                           for (int i = 0; i < listBeans.size(); i++) {
                               HabitListModel.ListBean bean = listBeans.get(i);
                               // A bean holding only a tag title acts as the group header;
                               // onItemClick ignores it because its tag title is non-empty.
                               HabitListModel.ListBean.HabitBean tagTitle = new HabitListModel.ListBean.HabitBean();
                               tagTitle.setTagTitle(bean.getTag());
                               habits.add(tagTitle);
                               habits.addAll(bean.getHabit());
                           }
                           setupAdapter();


                       }
                   }, new Action1<Throwable>() {
                       @Override
                       public void call(Throwable throwable) {
                           // A failed pull-up rolls the page back so the next pull-up asks for the
                           // same page; page 1 is never lowered.
                           prHabit.onRefreshComplete();
                           if (page > 1) {
                               page--;
                           }
                           handleError(throwable);
                       }
                   });


    }

    /**
     * Creates the adapter once, on the first call from initViews with an empty list; later calls
     * only tell it that the shared list changed.
     */
    private void setupAdapter() {
        if (habitAdapter == null) {
            RecyclerView refreshableView = prHabit.getRefreshableView();
            final GridLayoutManager manager = new GridLayoutManager(this, 2);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            refreshableView.setLayoutManager(manager);
            habitAdapter = new HabitListAdapter(this, habits);
            refreshableView.setAdapter(habitAdapter);
            habitAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes habits directly, so headers and habits share one index
                    // space.
                    HabitListModel.ListBean.HabitBean bean = habits.get(position);
                    if (TextUtils.isEmpty(bean.getTagTitle())) {
                        // With a cap set, a new habit is refused once selectedCount reaches
                        // maxNumber; deselecting always passes because the check requires
                        // !isSelected.
                        if (maxNumber != -1 && selectedCount >= maxNumber && !bean.isSelected()) {
                            ToastUtils.show(ChoiceHabitActivity.this, String.format(getString(R.string.activity_my_habit_size_max), 6));
                            return;
                        } else if (maxNumber == -1 && selectedCount >= 6 && !bean.isSelected()) {
                            ToastUtils.show(ChoiceHabitActivity.this, String.format(getString(R.string.activity_my_habit_size_max), 6));
                        } else {
                            // The count changes together with the flag flip, so selectedCount
                            // stays equal to the number of selected beans.
                            if (bean.isSelected()) {
                                selectedCount--;
                            } else {
                                selectedCount++;
                            }
                            bean.setSelected(!bean.isSelected());
                            habitAdapter.notifyItemChanged(position);
                        }
                    }
                }
            });
        } else {
            habitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets FLAG_FORCE_NOT_FULLSCREEN on the window, then finishes 50 ms later from a runnable
     * posted on the list view.
     */
    private void finishDelayed() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        prHabit.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 50);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_habit;
    }

    @Override
    protected void initViews() {
        // The user info extra is required in both modes: the title and the habit-count check in
        // next() read it.
        userInfoModel = (UserInfoModel) getIntent().getSerializableExtra("key_user_info");
        maxNumber = getIntent().getIntExtra("key_max_number", -1);
        habits = new ArrayList<>();
        // Add mode shows the close button and commit wording; the initial mode shows a title
        // formatted with the required habit count.
        if (maxNumber != -1) {
            imgClose.setVisibility(View.VISIBLE);
            textTitle.setText(getString(R.string.activity_choice_habit_add));
            btnCommit.setText(getString(R.string.commit));
        } else {
            textTitle.setText(String.format(getString(R.string.activity_choice_habit_title), userInfoModel.getHabitNumber()));
        }
        setupAdapter();

        // Shows the refresh state 300 ms after setup; loadHabits itself is called only from the
        // refresh listener registered in initData.
        prHabit.postDelayed(new Runnable() {
            @Override
            public void run() {
                prHabit.setRefreshing();
            }
        }, 300);
    }

    @Override
    protected void initData() {
        prHabit.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Without network, neither direction changes page or loads.
                if (!checkNetworkForRefresh(prHabit)) {
                    ToastUtils.show(ChoiceHabitActivity.this, getString(R.string.not_network));
                } else {
                    // Pull-down resets to page 1 and re-enables pull-up, which an earlier short or
                    // empty page may have disabled.
                    page = 1;
                    prHabit.setMode(PullToRefreshBase.Mode.BOTH);
                    loadHabits();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (!checkNetworkForRefresh(prHabit)) {
                    ToastUtils.show(ChoiceHabitActivity.this, getString(R.string.not_network));
                } else {
                    // page is incremented before the request and rolled back if the request fails.
                    page++;
                    loadHabits();
                }
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finishDelayed();
            }
        });
    }

    @Override
    protected String getPageName() {
        // The statistics page name follows the mode.
        return maxNumber != -1 ? getString(R.string.statistics_add_habit) : getString(R.string.statistics_choice_habit);
    }

    @Override
    protected boolean shouldUseStatusBarColor() {
        return false;
    }

    @OnClick(R.id.btn_next)
    public void next() {
        // Nothing is sent without network or before any habit has loaded.
        if (!checkNetwork()) {
            return;
        }
        if (CollectionUtil.isEmpty(habits)) {
            return;
        }
        StringBuilder habitIds = new StringBuilder("");
        List<HabitListModel.ListBean.HabitBean> myHabits = new ArrayList<>();
        // Collects selected habits across all loaded pages into a comma list of ids: e.g. ids 3
        // and 7 give "3,7," before trimming.
        for (HabitListModel.ListBean.HabitBean habit : habits) {
            if (habit.isSelected()) {
                myHabits.add(habit);
                habitIds.append(habit.getId()).append(",");
            }
        }
        // Fewer selections than the user's required habit number only shows an error, and no
        // request is sent.
        if (myHabits.size() < userInfoModel.getHabitNumber()) {
            ToastUtils.show(ChoiceHabitActivity.this, String.format(getString(R.string.activity_choice_habit_error), userInfoModel.getHabitNumber()));
        } else {
            // Drops the trailing comma, turning "3,7," into "3,7".
            habitIds.delete(habitIds.length() - 1, habitIds.length());
            if (maxNumber != -1) {
                showLoadingWithMessage(getString(R.string.loading_add_habit));
            } else {
                showLoadingWithMessage(getString(R.string.loading_choice_habit));
            }
            ApiRequests.getData(HabitSelectRequest.buildParams(userInfoModel.getUser_id(), habitIds.toString(), null))
                       .compose(this.<Object>bindToLifecycle())
                       .subscribe(new Action1<Object>() {
                           @Override
                           public void call(Object object) {
                               dismissLoading();
                               userInfoModel.setHabit(true);
                               // Navigation happens only if the updated user info is saved;
                               // otherwise the screen stays open with the loading dialog already
                               // dismissed.
                               if (UserPrefs.getInstance().saveUserInfo(userInfoModel)) {
                                   // Initial mode goes home and finishes at once; add mode tells
                                   // listeners to refresh habits and closes through finishDelayed.
                                   if (maxNumber == -1) {
                                       goToHome();
                                       finish();
                                   } else {
                                       //刷新习惯
                                       EventDispatcherHolder.getInstance().post(new HabitListChangedEvent());
                                       finishDelayed();
                                   }
                               }
                           }
                       }, errorHandler);
        }
    }

    @Override
    public void onBackPressed() {
        // In add mode, back takes the same delayed close path as the close button.
        if (maxNumber == -1) {
            super.onBackPressed();
        } else {
            finishDelayed();
        }
    }
}
