/*
 * Shows the user's life value, a pet state image and a paged list of value records inside a
 * pull-to-refresh scroll view. Pulling down resets pageIndex to 1 and reloads; pulling up raises
 * pageIndex and fetches the next page. loadValueList replaces the list for page 1 and appends to
 * it for later pages. A page of fewer than 30 entries, an empty first page, or a failure with
 * nothing shown sets the mode to PULL_FROM_START, which turns pull-up off until the next pull-down
 * turns it back on. Each successful first page also reloads the pet image.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PetDetailModel;
import com.belrovo.showki.model.PetModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.model.ValueDynamicListModel;
import com.belrovo.showki.model.ValueDynamicModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.ValueAdapter;
import com.belrovo.showki.ui.widget.HorizontalProgressView;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.PagedRequestParams;
import unnamed.PetDetailParams;
import unnamed.UserPrefs;

public class MyLifeValueActivity extends BaseActivity {
    /**
     * Log tag used when loadPet fails.
     */
    private final String className = getClass().getName();

    @BindView(R.id.pr_life_value)
    PullToRefreshNestedScrollView prLifeValue;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_actionbar_right_title)
    TextView textActionBarRight;
    @BindView(R.id.img_pet)
    ImageView imgPet;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.hp_value)
    HorizontalProgressView hpValue;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.text_exchange)
    TextView textExchange;
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.text_empty)
    TextView textEmpty;

    /**
     * Maps pet type to a state image through an anonymous subclass whose initializer fills in
     * types 1 to 4. SparseIntArray.get returns 0 for any other type.
     */
    private final SparseIntArray petStateImages = new SparseIntArray() {
        {
            put(1, R.drawable.ic_state_one);
            put(2, R.drawable.ic_state_two);
            put(3, R.drawable.ic_state_three);
            put(4, R.drawable.ic_state_four);
        }
    };

    /**
     * One-based page number of the next list request. Pull-down sets it to 1, each pull-up raises
     * it before loading, and a failed load lowers it again.
     */
    private int pageIndex = 1;
    private UserInfoModel userInfo;
    private List<ValueDynamicModel> valueList;
    private ValueAdapter valueAdapter;
    /**
     * Inflated once in initViews without a parent and reused as the adapter's footer after a short
     * page; pull-down removes it.
     */
    private View footView;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyLifeValueActivity.class);
        context.startActivity(intent);
    }

    private void showLiveValue(ValueDynamicListModel result) {
        textNumber.setText(String.format(getString(R.string.activity_life_value), result.getLive()));
    }

    /**
     * Page 1 reloads the pet, shows the life value and clears valueList before adding entries,
     * while later pages are appended. An empty first page shows the empty text, turns pull-up off
     * and returns before the footer logic. Example: 45 records arrive as 30 on page 1, which
     * leaves pull-up on, then 15 on page 2. Since 15 is less than 30, the footer is added and
     * pull-up is turned off.
     */
    private void loadValueList(boolean offline) {
        ApiRequests.requestDataWithCache(PagedRequestParams.buildPagedRequestParams("liveList",
                userInfo.getUser_id(), pageIndex), ValueDynamicListModel.class, offline)
                .compose(bindToLifecycle())
                .subscribe((result) -> {
                    prLifeValue.onRefreshComplete();
                    List<ValueDynamicModel> values = result.getList();

                    if (pageIndex == 1) {
                        //当第一次请求数据时，更新宠物状态
                        refreshPet();
                        showLiveValue(result);
                        this.valueList.clear();

                        if (CollectionUtil.isEmpty(values)) {
                            // Runs so that an empty first page still attaches the adapter, or
                            // notifies it that the list was cleared.
                            setupAdapter();
                            textEmpty.setVisibility(View.VISIBLE);
                            prLifeValue.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            return;
                        }
                    }

                    textEmpty.setVisibility(View.GONE);
                    this.valueList.addAll(values);
                    setupAdapter();

                    // a short page means there is nothing more to load
                    if (values.size() < 30) {
                        valueAdapter.addFooterView(footView);
                        prLifeValue.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }, e -> {
                    prLifeValue.onRefreshComplete();
                    // A failed later page is asked for again on the next pull-up.
                    if (pageIndex > 1) pageIndex--;

                    // With nothing shown, the empty text appears and pull-up is turned off, so the
                    // only way to retry is to pull down.
                    if (CollectionUtil.isEmpty(this.valueList)) {
                        textEmpty.setVisibility(View.VISIBLE);
                        prLifeValue.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    handleError(e);
                });
    }

    /**
     * Changes only the pet image. A pet with a non-empty id gets the image for its type, and a
     * missing pet or id falls back to the first state image. Failures are only logged, so the
     * previous image stays.
     */
    private void loadPet(boolean offline) {
        ApiRequests.requestDataWithCache(PetDetailParams.buildPetDetailParams(userInfo.getUser_id(), null),
                PetDetailModel.class, offline)
                .compose(bindToLifecycle())
                .subscribe(petDetail -> {
                    PetModel pet = petDetail.getPet();

                    if (pet != null && !TextUtils.isEmpty(pet.getId()))
                        imgPet.setImageResource(petStateImages.get(pet.getType()));
                    else
                        imgPet.setImageResource(R.drawable.ic_state_one);
                }, e -> {
                    Logger.logDebug(className, e.getMessage());
                });
    }

    private void refresh() {
        loadValueList(false);
    }

    private void refreshPet() {
        loadPet(false);
    }

    /**
     * Attaches the layout manager and adapter on the first call. Later calls only notify, because
     * the adapter holds valueList itself and loadValueList changes that list in place.
     */
    private void setupAdapter() {
        if (valueAdapter == null) {
            NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvDynamic.setLayoutManager(layoutManager);
            valueAdapter = new ValueAdapter(valueList, 1);
            rvDynamic.setAdapter(valueAdapter);
        } else
            valueAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_life_value;
    }

    @Override
    protected void initViews() {
        textActionBarRight.setVisibility(View.GONE);
        textTitle.setText(getString(R.string.activity_life_value_title));
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);

        userInfo = UserPrefs.getInstance().getUserInfo();
        textName.setText(userInfo.getNick_name());
        // Shows 0 until the first page's result arrives.
        textNumber.setText(String.format(getString(R.string.activity_life_value), 0));
        ImageLoader.loadAvatar(this, imgAvatar, userInfo.getHead_img());
        valueList = new ArrayList<>();

        loadPet(true);
        // the list itself is loaded through the refresh listener
        prLifeValue.postDelayed(() -> prLifeValue.setRefreshing(), 300);
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
        imgPet.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ButterflyActivity.start(MyLifeValueActivity.this);
            }
        });

        prLifeValue.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // Goes back to page 1 with both pull directions enabled, and removes the footer so
                // a finished list can grow again. The load is flagged true when checkNetwork()
                // returns false.
                pageIndex = 1;
                prLifeValue.setMode(PullToRefreshBase.Mode.BOTH);
                if (valueAdapter != null)
                    valueAdapter.removeFooterView();
                loadValueList(!checkNetwork());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                if(checkNetworkForRefresh(prLifeValue)) {
                    // The next page is fetched with offline false, and only when
                    // checkNetworkForRefresh(prLifeValue) is true.
                    pageIndex++;
                    refresh();
                }
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_my_life_value);
    }
}
