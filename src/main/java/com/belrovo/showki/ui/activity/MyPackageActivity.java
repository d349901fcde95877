/*
 * Shows the signed-in user's pets as a two-column grid that loads page by page through a
 * pull-to-refresh scroll view, and lets each pet be claimed or given to a friend. Every reload
 * starts by setting the view refreshing, which goes through the pull-down listener: page becomes
 * 1, the footer goes, and both pull directions are enabled. Each page fills the shared pets list,
 * and the adapter is built once and then only notified. A short page or an empty first page allows
 * pull-down only, so no further pages are asked for. A claim, or a RefreshFriendsEvent from the
 * event bus, starts the same reload.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PetModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.MinePackageAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.PackageListener;
import unnamed.PetListParams;
import unnamed.ReceivePetParams;
import unnamed.RefreshFriendsEvent;
import com.squareup.otto.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class MyPackageActivity extends BaseActivity {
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

    private View footView;
    /**
     * The adapter is built around this same list, so it is cleared and refilled in place and the
     * grid follows it after notifyDataSetChanged; replacing the list object would leave the
     * adapter showing the old one.
     */
    private List<PetModel> pets;
    private MinePackageAdapter adapter;
    private UserInfoModel user;

    /**
     * Page number sent with the next list request: pull-down sets it to 1, pull-up adds one, and a
     * failed later page takes one back.
     */
    private int page = 1;

    public static void start(Context ctx) {
        Intent starter = new Intent(ctx, MyPackageActivity.class);
        ctx.startActivity(starter);
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_my_package);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_package;
    }

    @Override
    protected void initViews() {
        // Registering lets refresh(RefreshFriendsEvent) receive posts; onDestroy unregisters, and
        // the two calls must stay paired.
        EventDispatcherHolder.getInstance().register(this);
        textTitle.setText(getString(R.string.activity_mine_package_title));
        user = UserPrefs.getInstance().getUserInfo();
        // Inflated once and reused as the footer that marks the end of the list; pull-down removes
        // it before page 1 is reloaded.
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);
        pets = new ArrayList<>();
        setupAdapter();
        // initViews calls no load itself, so the first page comes from the refresh this starts
        // through the listener set in initData.
        prScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                prScrollView.setRefreshing();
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
                MyPackageActivity.this.finish();
            }
        });
        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // Resetting the page, dropping the footer and restoring BOTH undoes what a short
                // last page did, so pull-up works again after the reload.
                page = 1;
                if (adapter != null) {
                    adapter.removeFooterView();
                }
                prScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                loadPets();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // Results for this page are appended to pets rather than replacing them.
                page += 1;
                loadPets();
            }
        });
    }

    private void claimPet(final int position) {
        // The success callback dismisses this loading message.
        showLoadingWithMessage(getString(R.string.loading_get_butterfly));
        // The pet id is read from pets at position, so position must index the list as it is now
        // shown.
        ApiRequests.getData(ReceivePetParams.buildReceivePetParams(user.getUser_id(), pets.get(position).getId())).compose(bindToLifecycle())
            .subscribe(new Action1<Object>() {
                  @Override
                  public void call(Object o) {
                      dismissLoading();
                      // Reloads from page 1 through the refresh listener, so the grid shows the
                      // pets after the claim.
                      prScrollView.setRefreshing();
                      ToastUtils.show(MyPackageActivity.this,
                                        getString(R.string.activity_mine_package_get_success));
                  }
              }, errorHandler);
    }

    private void loadPets() {
        ApiRequests.requestPagedList(PetListParams.buildPetListParams(user.getUser_id(), page), PetModel.class).compose(bindToLifecycle())
            .subscribe(new Action1<List<PetModel>>() {
                @Override
                public void call(List<PetModel> petModels) {
                    prScrollView.onRefreshComplete();
                    // Only page 1 replaces the content, so the list is cleared before anything is
                    // added.
                    if (page == 1) {
                        pets.clear();
                        if (CollectionUtil.isEmpty(petModels)) {
                            // Notifies the adapter, so the cleared grid is shown before returning
                            // with the empty text and pull-down only.
                            setupAdapter();
                            prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            textEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    // For example, pages of 30, 30 and 12 items give 72 pets, and the footer
                    // appears after the third page.
                    textEmpty.setVisibility(View.GONE);
                    pets.addAll(petModels);
                    setupAdapter();

                    // a short page means there is nothing more to load
                    if (petModels.size() < 30) {
                        adapter.addFooterView(footView);
                        prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    prScrollView.onRefreshComplete();
                    // A failed later page is asked for again by the next pull-up.
                    if (page > 1) {
                        page--;
                    }
                    // Existing items stay on screen after a failure; the empty text shows only if
                    // nothing has loaded yet.
                    if (CollectionUtil.isEmpty(pets)) {
                        textEmpty.setVisibility(View.VISIBLE);
                        prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    handleError(throwable);
                }
            });
    }

    private void setupAdapter() {
        // The first call builds the grid and wires the item callbacks; later calls only notify the
        // adapter of changes to pets.
        if (adapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            rvPet.setLayoutManager(gridLayoutManager);
            adapter = new MinePackageAdapter(pets);
            rvPet.setAdapter(adapter);
            // With nested scrolling off, the grid moves with the enclosing pull-to-refresh scroll
            // view instead of scrolling on its own.
            rvPet.setNestedScrollingEnabled(false);
            adapter.setListener(new PackageListener() {
                @Override
                public void onGetClick(int position) {
                    claimPet(position);
                }

                @Override
                public void onReleaseWishClick(int position) {
                    MainActivity.start(MyPackageActivity.this, 2);
                }

                @Override
                public void onGiveClick(int position) {
                    // Passes the id of the pet at position, read from the current pets list.
                    GiveFriendsActivity.start(MyPackageActivity.this, pets.get(position).getId());
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcherHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void refresh(RefreshFriendsEvent e) {
        prScrollView.setRefreshing();
    }
}
