/*
 * Shows the signed-in user's wish count, pet image and a paged list of wish records, all loaded
 * with pull-to-refresh. initViews fills the header from UserPrefs, loads the pet image and
 * schedules the first refresh. initData wires the back and pet clicks and the refresh listener.
 * Both pull directions go through loadWishList, which shares the page counter and valueList with
 * the adapter that setupAdapter builds. A first-page result also reloads the pet without cache and
 * updates the wish count, while a short page ends paging by adding the footer and allowing
 * pull-down only.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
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

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.Logger;
import unnamed.ImageLoader;
import unnamed.CollectionUtil;
import unnamed.PagedRequestParams;
import unnamed.PetDetailParams;
import unnamed.UserPrefs;

public class MyWishValueActivity extends BaseActivity {

    @BindView(R.id.pr_wish_value)
    PullToRefreshNestedScrollView prWishValue;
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
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.text_empty)
    TextView textEmpty;

    /**
     * Log tag for pet load failures; getClass().getName() gives the fully qualified class name.
     */
    private final String tag = getClass().getName();
    private UserInfoModel userInfo;
    /**
     * Maps a pet's type to its drawable: types 1 to 4 each have a state image, and get() returns
     * SparseIntArray's default of 0 for any other type.
     */
    private final SparseIntArray petImageMap = new SparseIntArray() {{
        put(1, R.drawable.ic_state_one);
        put(2, R.drawable.ic_state_two);
        put(3, R.drawable.ic_state_three);
        put(4, R.drawable.ic_state_four);
    }};
    /**
     * Holds the rows of every loaded page. The adapter is built around this same list, so it is
     * cleared and appended in place rather than replaced.
     */
    private List<ValueDynamicModel> valueList;
    private ValueAdapter adapter;
    /**
     * Footer shown under the list once a page with fewer than 30 items arrives.
     */
    private View footView;
    /**
     * 1-based page sent with the wish list request. Pull-down resets it to 1, pull-up adds 1, and
     * a failed later page takes the 1 back.
     */
    private int page = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyWishValueActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wish_value;
    }

    @Override
    protected void initViews() {
        textActionBarRight.setVisibility(View.GONE);
        textTitle.setText(getString(R.string.activity_wish_value_title));
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);
        // Read once here; its user id is used by every later pet and wish list request.
        userInfo = UserPrefs.getInstance().getUserInfo();
        textName.setText(userInfo.getNick_name());
        // Shows a count of 0 until the first page supplies the real wish count.
        textNumber.setText(String.format(getString(R.string.activity_wish_value), 0));
        unnamed.ImageLoader.loadAvatar(this, imgAvatar, userInfo.getHead_img());
        valueList = new ArrayList<>();
        // The pet request allows cached data here so an image can show before the refresh; a
        // successful first page asks again without cache.
        loadPet(true);
        // The 300 ms delay puts the pull view into its refreshing state after setup. The library
        // reports this to the OnRefreshListener2 set in initData, which loads page 1.
        prWishValue.postDelayed(new Runnable() {
            @Override
            public void run() {
                prWishValue.setRefreshing();
            }
        }, 300);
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
        imgPet.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ButterflyActivity.start(MyWishValueActivity.this);
            }
        });
        prWishValue.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // Restarts from the first page: both pull directions are re-enabled and the
                // end-of-list footer is removed before the request.
                page = 1;
                prWishValue.setMode(PullToRefreshBase.Mode.BOTH);
                if (adapter != null) {
                    adapter.removeFooterView();
                }
                // useCache is true when checkNetwork() returns false, so pull-down still asks for
                // the list offline, from cache.
                boolean useCache = !checkNetwork();
                loadWishList(useCache);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // Pull-up needs the network because later pages are always fetched without cache
                // through reloadWishList.
                if (!checkNetworkForRefresh(prWishValue)) {
                    return;
                }
                page++;
                reloadWishList();
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_my_wish_value);
    }

    private void showWishNumber(ValueDynamicListModel listModel) {
        textNumber.setText(String.format(getString(R.string.activity_wish_value),
                listModel.getWish()));
    }

    private void loadWishList(boolean useCache) {
        ApiRequests.requestDataWithCache(
                PagedRequestParams.buildPagedRequestParams("wishList", userInfo.getUser_id(), page),
                ValueDynamicListModel.class, useCache)
                .compose(bindToLifecycle()).subscribe(new Action1<ValueDynamicListModel>() {
            @Override
            public void call(final ValueDynamicListModel listModel) {
                // The refresh indicator is stopped first, whichever branch follows.
                prWishValue.onRefreshComplete();
                List<ValueDynamicModel> wishList = listModel.getList();
                // Page 1 replaces everything: the pet and the wish count are refreshed too, and
                // the old rows are dropped before the new ones are added.
                if (page == 1) {
                    reloadPet();
                    showWishNumber(listModel);
                    valueList.clear();
                    // An empty first page still builds or updates the adapter so the cleared rows
                    // disappear, then shows the empty text and turns off pull-up.
                    if (CollectionUtil.isEmpty(wishList)) {
                        setupAdapter();
                        textEmpty.setVisibility(View.VISIBLE);
                        prWishValue.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        return;
                    }
                }
                textEmpty.setVisibility(View.GONE);
                valueList.addAll(wishList);
                setupAdapter();
                // A page shorter than 30 is treated as the last one. For example, 12 rows add the
                // footer and allow pull-down only, while 30 rows keep both directions for the next
                // pull-up.
                if (wishList.size() < 30) {
                    adapter.addFooterView(footView);
                    prWishValue.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                prWishValue.onRefreshComplete();
                // A failed later page is asked for again by the next pull-up.
                if (page > 1) {
                    page--;
                }
                // The empty text and pull-down-only mode appear only when nothing has been loaded;
                // rows already shown are kept.
                if (CollectionUtil.isEmpty(valueList)) {
                    textEmpty.setVisibility(View.VISIBLE);
                    prWishValue.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                handleError(throwable);
            }
        });
    }

    private void loadPet(boolean useCache) {
        ApiRequests.requestDataWithCache(
                PetDetailParams.buildPetDetailParams(userInfo.getUser_id(), null), PetDetailModel.class, useCache)
                .compose(bindToLifecycle()).subscribe(new Action1<PetDetailModel>() {
            @Override
            public void call(PetDetailModel petDetailModel) {
                PetModel pet = petDetailModel.getPet();
                // No pet, or a pet with an empty id, shows the first state image.
                if (pet == null || TextUtils.isEmpty(pet.getId())) {
                    imgPet.setImageResource(R.drawable.ic_state_one);
                } else {
                    imgPet.setImageResource(petImageMap.get(pet.getType()));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure is only logged; the pet image keeps whatever it showed before.
                Logger.logDebug(tag, throwable.getMessage());
            }
        });
    }

    private void reloadWishList() {
        loadWishList(false);
    }

    private void reloadPet() {
        loadPet(false);
    }

    /**
     * The layout manager and adapter are created on the first call only, around valueList. Later
     * calls just invoke notifyDataSetChanged() on the existing adapter.
     */
    private void setupAdapter() {
        if (adapter == null) {
            NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            rvDynamic.setLayoutManager(manager);
            adapter = new ValueAdapter(valueList, 2);
            rvDynamic.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
