/*
 * Shows the current user's pets in a two-column pull-to-refresh grid and sends the chosen one to
 * the friend whose id came with the launching intent. A pull-down resets paging to page 1 and a
 * pull-up asks for the next page. Both go through loadButterflies, which clears or appends to the
 * shared petList that the adapter renders from. setupAdapter builds the adapter on its first call
 * and afterwards only notifies it, so petList must be changed in place rather than replaced. The
 * give button reads the adapter's selected position, posts one request and closes the screen on
 * success.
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
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PetModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.SelectButterflyAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.GiveButterflyRequestBuilder;
import unnamed.PetListParams;
import unnamed.ToastUtils;
import unnamed.BaseRecyclerAdapter;
import unnamed.UserPrefs;

public class SelectButterflyActivity extends BaseActivity {

    /**
     * Intent extra key under which start stores the friend id that initViews reads back.
     */
    private static final String KEY_FRIEND_ID = "key_friend_id";

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;

    @BindView(R.id.rv_butterfly)
    RecyclerView rvButterfly;

    @BindView(R.id.text_empty)
    TextView textEmpty;

    @BindView(R.id.pr_scrollView)
    PullToRefreshNestedScrollView prScrollView;

    private String friendId;

    private SelectButterflyAdapter adapter;

    private UserInfoModel userInfo;

    /**
     * Page number sent with each list request: it starts at 1, is reset to 1 on pull-down, is
     * raised on pull-up and is lowered again when a later page fails.
     */
    private int pageIndex = 1;

    /**
     * Backing list handed to the adapter by reference; every load clears or appends to this same
     * list, so the adapter sees the changes after a notify.
     */
    private List<PetModel> petList;

    /**
     * Row appended below the grid once a short page shows that the list is complete; a pull-down
     * removes it again.
     */
    private View footView;

    /**
     * The friend id is only stored in the intent here and is read in initViews.
     */
    public static void start(Context context, String friendId) {
        Intent intent = new Intent(context, SelectButterflyActivity.class);
        intent.putExtra(KEY_FRIEND_ID, friendId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_butterfly;
    }

    @Override
    protected void initViews() {
        textTitle.setText(getString(R.string.activity_select_butterfly_title));
        friendId = getIntent().getStringExtra(KEY_FRIEND_ID);
        userInfo = UserPrefs.getInstance().getUserInfo();
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);
        petList = new ArrayList<>();
        setupAdapter();

        // Putting the view into the refreshing state after 300 ms is what triggers the first page
        // load through the refresh listener, instead of calling loadButterflies directly.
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
            public void onClick(View view) {
                finish();
            }
        });

        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // The selection is cleared because petList is about to be refilled from page 1,
                // and an old position could then point at a different pet.
                pageIndex = 1;
                if (adapter != null) {
                    adapter.removeFooterView();
                    adapter.setSelectedPosition(-1);
                }
                // Re-enables pull-up, which an earlier load may have turned off on reaching the
                // end of the list.
                prScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                loadButterflies();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // Advanced before the request is sent; the error handler in loadButterflies steps
                // it back if this page fails.
                pageIndex++;
                loadButterflies();
            }
        });
    }

    @OnClick(R.id.text_give)
    public void gift() {
        if (checkNetwork()) {
            // A selected position of -1 means no pet is chosen, and then only a prompt toast is
            // shown.
            if (adapter != null && adapter.getSelectedPosition() != -1) {
                showLoadingWithMessage(getString(R.string.loading_give_butterfly));
                // The request carries the current user as giver, friendId as receiver and the id
                // of the pet at the selected position in petList; bindToLifecycle ties the
                // subscription to this activity, and failures go to errorHandler.
                ApiRequests.getData(GiveButterflyRequestBuilder.build(userInfo.getUser_id(), friendId, petList
                        .get(adapter.getSelectedPosition()).getId()))
                        .compose(this.<Object>bindToLifecycle())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                dismissLoading();
                                ToastUtils.show(SelectButterflyActivity.this, getString(R.string
                                        .activity_select_butterfly_success));
                                finish();
                            }
                        }, errorHandler);
            } else {
                ToastUtils.show(this, getString(R.string.activity_select_butterfly_prompt));
            }
        }
    }

    private void loadButterflies() {
        // Asks for the page in pageIndex for the current user, with each entry mapped to PetModel.
        ApiRequests.requestPagedList(PetListParams.buildPetListParams(userInfo.getUser_id(), pageIndex), PetModel.class)
                .compose(this.<List<PetModel>>bindToLifecycle())
                .subscribe(new Action1<List<PetModel>>() {
                    @Override
                    public void call(List<PetModel> butterflies) {
                        prScrollView.onRefreshComplete();
                        // Only page 1 clears the list, so a pull-down replaces the content while
                        // later pages append to it. An empty first page shows the empty notice,
                        // turns off pull-up and stops there.
                        if (pageIndex == 1) {
                            petList.clear();
                            if (CollectionUtil.isEmpty(butterflies)) {
                                setupAdapter();
                                prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                textEmpty.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        textEmpty.setVisibility(View.GONE);
                        petList.addAll(butterflies);
                        setupAdapter();
                        // A short page means there is nothing more to load
                        if (butterflies.size() < 30) {
                            // Example: a second page of 12 pets is appended above, and because 12
                            // is below 30 the footer is shown and pull-up is turned off, so page 3
                            // is never requested.
                            adapter.addFooterView(footView);
                            prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The spinner is stopped on failure as well, or the view would stay in the
                        // refreshing state.
                        prScrollView.onRefreshComplete();
                        // A failed later page is asked for again on the next pull-up.
                        if (pageIndex > 1) pageIndex--;
                        // The empty notice and the pull-up lock apply only when nothing is loaded;
                        // pets from earlier pages stay on screen.
                        if (CollectionUtil.isEmpty(petList)) {
                            textEmpty.setVisibility(View.VISIBLE);
                            prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        handleError(throwable);
                    }
                });
    }

    /**
     * The first call creates the grid, the adapter and the click listener; later calls only call
     * notifyDataSetChanged, because the adapter already holds petList.
     */
    private void setupAdapter() {
        if (adapter == null) {
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            manager.setOrientation(RecyclerView.VERTICAL);
            rvButterfly.setLayoutManager(manager);
            adapter = new SelectButterflyAdapter(petList);
            rvButterfly.setAdapter(adapter);
            // Turned off so the grid moves with the outer pull-to-refresh scroll view instead of
            // scrolling on its own.
            rvButterfly.setNestedScrollingEnabled(false);

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Flips the checked flag of the tapped pet and redraws only that cell.
                    PetModel pet = petList.get(position);
                    pet.setChecked(!pet.isChecked());
                    petList.set(position, pet);
                    adapter.notifyItemChanged(position);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
