/*
 * Shows the user's pets in a two-column grid that is paged 30 items at a time, with pull-down to
 * reload and pull-up for the next page. Pull-down resets page to 1, removes the footer and turns
 * both pull directions back on. Pull-up raises page, and loadPets then either replaces or extends
 * the shared pets list. A short page adds the footer and turns pull-up off. Item actions can claim
 * a pet, which triggers a new refresh, open MainActivity, or open GiveFriendsActivity with the
 * pet's id. The activity is registered with an event dispatcher from initData to onDestroy, and a
 * RefreshEvent starts the same refresh.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.squareup.otto.Subscribe;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PetModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.MinePackageAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.ApiException;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.PackageListener;
import unnamed.PetListParams;
import unnamed.ReceivePetParams;
import unnamed.RefreshEvent;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class MinePackageActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;
    @BindView(R.id.rv_pet)
    RecyclerView rvPet;
    @BindView(R.id.text_empty)
    TextView textEmpty;
    @BindView(R.id.pr_scrollView)
    PullToRefreshNestedScrollView prScrollView;

    /**
     * The page being requested, counted from 1; pull-down sets it to 1, pull-up raises it, and a
     * failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Inflated once in initData and appended to the adapter when the last page is reached.
     */
    private View footView;

    private UserInfoModel user;
    /**
     * The same list instance is held by the adapter, so it is only cleared and added to, never
     * reassigned.
     */
    private List<PetModel> pets;
    private MinePackageAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MinePackageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_package;
    }

    @Override
    protected void initData() {
        // Registration is paired with unregister in onDestroy and is what lets
        // refresh(RefreshEvent) receive events.
        EventDispatcherHolder.getInstance().register(this);
        textTitle.setText(getString(R.string.activity_mine_package_title));
        user = UserPrefs.getInstance().getUserInfo();
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);
        pets = new ArrayList<PetModel>();
        // Builds the grid and adapter over the still-empty list so they exist before the first
        // response arrives.
        updateAdapter();
        prScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                prScrollView.setRefreshing();
            }
        }, 300L);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        imgBack.setOnClickListener(v -> finish());
        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                page = 1;
                if (adapter != null)
                    adapter.removeFooterView();
                // Mode.BOTH turns pull-up back on after an earlier short or empty page limited the
                // view to PULL_FROM_START.
                prScrollView.setMode(Mode.BOTH);
                loadPets();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // The page number is raised before the request is sent and lowered again if it fails.
                page++;
                loadPets();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcherHolder.getInstance().unregister(this);
    }

    private void loadPets() {
        ApiRequests.requestPagedList(PetListParams.buildPetListParams(user.getUser_id(), page), PetModel.class).compose(bindToLifecycle()).subscribe(new Action1<List<PetModel>>() {
            @Override
            public void call(List<PetModel> pagePets) {
                prScrollView.onRefreshComplete();
                // Page 1 replaces the list rather than extending it. An empty first page redraws
                // the cleared grid, shows the empty text and allows pull-down only.
                if (page == 1) {
                    pets.clear();
                    if (CollectionUtil.isEmpty(pagePets)) {
                        updateAdapter();
                        prScrollView.setMode(Mode.PULL_FROM_START);
                        textEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                textEmpty.setVisibility(View.GONE);
                // Later pages are appended to what is already loaded.
                pets.addAll(pagePets);
                updateAdapter();
                // A page with fewer than 30 items is the last one
                if (pagePets.size() < 30) {
                    // A full page of 30 keeps pull-up on, while a page of 12 adds the footer and
                    // limits the view to pull-down until the next pull-down resets it.
                    adapter.addFooterView(footView);
                    prScrollView.setMode(Mode.PULL_FROM_START);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                prScrollView.onRefreshComplete();
                // A failed later page is asked for again by the next pull-up.
                if (page > 1)
                    page--;
                if (throwable instanceof ApiException) {
                    ToastUtils.show(MinePackageActivity.this, throwable.getMessage());
                }
                // If nothing has loaded yet, the empty text shows and pull-up stays off.
                if (CollectionUtil.isEmpty(pets)) {
                    textEmpty.setVisibility(View.VISIBLE);
                    prScrollView.setMode(Mode.PULL_FROM_START);
                }
            }
        });
    }

    /**
     * Called only from onGetClick; dismissLoading here runs on success only.
     */
    private void claimPet(int position) {
        showLoading();
        // position indexes the pets list. A successful claim re-runs the refresh so the grid shows
        // the new state; errors go to the shared errorHandler.
        ApiRequests.getData(ReceivePetParams.buildReceivePetParams(user.getUser_id(), pets.get(position).getId())).compose(bindToLifecycle()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                dismissLoading();
                // setRefreshing runs the pull-down listener, which resets page to 1 and reloads
                // the whole list.
                prScrollView.setRefreshing();
                ToastUtils.show(MinePackageActivity.this, getString(R.string.activity_mine_package_get_success));
            }
        }, errorHandler);
    }

    /**
     * The first call builds the two-column grid, the adapter and the click listener; later calls
     * only notify the adapter of changes in pets.
     */
    private void updateAdapter() {
        if (adapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            rvPet.setLayoutManager(gridLayoutManager);
            adapter = new MinePackageAdapter(pets);
            rvPet.setAdapter(adapter);
            // With nested scrolling off, the grid scrolls together with the enclosing
            // pull-to-refresh scroll view.
            rvPet.setNestedScrollingEnabled(false);
            adapter.setListener(new PackageListener() {
                @Override
                public void onGetClick(int position) {
                    claimPet(position);
                }

                @Override
                public void onReleaseWishClick(int position) {
                    // Opens MainActivity with the argument 2, whatever position was tapped.
                    MainActivity.start(MinePackageActivity.this, 2);
                }

                @Override
                public void onGiveClick(int position) {
                    // Passes the tapped pet's id, taken by position from pets.
                    GiveFriendsActivity.start(MinePackageActivity.this, pets.get(position).getId());
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Otto subscriber; any RefreshEvent posted while this activity is registered starts a
     * pull-down refresh.
     */
    @Subscribe
    public void refresh(RefreshEvent event) {
        prScrollView.setRefreshing();
    }
}
