/*
 * Shows one wish's detail and a paged list of discussion entries about it, and lets the user move
 * the wish's gold into the wallet. The wish passed in the intent is painted at once; 300 ms later
 * a pull-to-refresh reloads both the detail and page one of the discussion. Both requests share
 * prScrollView, and each ends its refresh state on success or failure. page and loadedAll track
 * the discussion paging: the load-more button advances page, and a failed later page steps it
 * back. discussList is the single list shared with the adapter.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.model.WishDetailModel;
import com.belrovo.showki.model.WishDiscussModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.WishDiscussAdapter;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.ImageLoader;
import unnamed.MyWishDetailRequest;
import unnamed.NetworkUtil;
import unnamed.ScreenUtil;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.WishDiscussParams;
import unnamed.WishInputParams;

public class MyWishDetailActivity extends BaseActivity {
    @BindView(R.id.pr_scrollView)
    PullToRefreshNestedScrollView prScrollView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_good)
    ImageView imgGood;
    @BindView(R.id.rl_good)
    RelativeLayout rlGood;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_conduct)
    TextView textConduct;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_good_name)
    TextView textGoodName;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.text_wish_gold)
    TextView textWishGold;
    @BindView(R.id.text_collect)
    TextView textCollect;
    @BindView(R.id.text_friend_join)
    TextView textFriendJoin;
    @BindView(R.id.text_into_wallet)
    TextView textIntoWallet;
    @BindView(R.id.rv_discuss)
    RecyclerView rvDiscuss;
    @BindView(R.id.text_load_more)
    TextView textLoadMore;
    @BindView(R.id.text_message)
    TextView textMessage;
    @BindView(R.id.ll_discuss)
    LinearLayout llDiscuss;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;


    private final String className = getClass().getName();
    /**
     * Read through App because field initializers run in the constructor, before the activity has
     * a context of its own.
     */
    private final String conductingText = App.getInstance().getString(R.string.conducting);
    private final String completeText = App.getInstance().getString(R.string.already_complete);
    /**
     * Format patterns that showWishDetail fills with the wish's num and time.
     */
    private final String numberFormat = App.getInstance().getString(R.string.activity_my_wish_list_number);
    private final String timeFormat = App.getInstance().getString(R.string.activity_my_wish_list_time);

    private UserInfoModel userInfo;
    private WishDetailModel wishDetail;

    /**
     * Collects every loaded page; it is cleared on each page-1 reply and shared by reference with
     * discussAdapter.
     */
    private List<WishDiscussModel> discussList;
    private WishDiscussAdapter discussAdapter;
    /**
     * The 1-based discussion page last requested, which loadDiscuss reads when it builds its
     * request.
     */
    private int page = 1;
    /**
     * Set once a page arrives with fewer than 30 entries; load-more taps do nothing while it is
     * true.
     */
    private boolean loadedAll = false;

    public static void start(Context context, WishDetailModel wishDetail) {
        Intent intent = new Intent(context, MyWishDetailActivity.class);
        // The model must be Serializable, because initViews reads it back under the same key with
        // getSerializableExtra.
        intent.putExtra("key_wish", wishDetail);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wish_detail;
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
        textLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // An offline tap only shows a toast and leaves page unchanged, so the next tap
                // asks for the same page.
                if (!loadedAll) {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        ToastUtils.show(MyWishDetailActivity.this, getString(R.string.not_network));
                    } else {
                        // page is raised before the request because loadDiscuss reads it; after
                        // page 1, the first tap asks for page 2.
                        page++;
                        showLoading();
                        loadDiscuss();
                    }
                }
            }
        });

        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // Going back to page 1 makes the reply clear discussList and work out loadedAll
                // again.
                page = 1;
                loadDiscuss();
                loadWishDetail(false);
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_my_wish_detail);
    }

    @Override
    protected void initViews() {
        // Runs before any data is shown, so the image area already has its final size.
        adjustGoodImageHeight();
        userInfo = UserPrefs.getInstance().getUserInfo();
        // Must be read before showWishDetail, which dereferences it.
        wishDetail = (WishDetailModel) getIntent().getSerializableExtra("key_wish");

        textTitle.setText(getString(R.string.activity_my_wish_detail_title));
        discussList = new ArrayList<>();
        showWishDetail();
        // setRefreshing is posted 300 ms later and fires the refresh listener set in initData,
        // which starts the first loads of the detail and the discussion.
        prScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                prScrollView.setRefreshing();
            }
        }, 300);
    }

    private void adjustGoodImageHeight() {
        int width = ScreenUtil.getScreenWidth(this).pixels;
        // The cast requires rlGood's parent to be a LinearLayout; any other parent type would
        // throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlGood.getLayoutParams();
        // Keeps the image box at 16:9 of the screen width; a 1080-pixel screen gives 1080 * 9 / 16
        // = 607, since integer division drops the .5.
        params.height = width * 9 / 16;
        rlGood.setLayoutParams(params);
    }

    @OnClick(R.id.text_into_wallet)
    public void intoWallet() {
        // The loading indicator stays up through the detail reload, whose success handler
        // dismisses it.
        showLoading();
        // Once the server accepts, the detail is reloaded with showSuccessToast true. The success
        // toast therefore appears only after fresh data is shown.
        ApiRequests.getData(WishInputParams.buildWishInputParams(userInfo.getUser_id(), wishDetail.getId()))
                .compose(bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        loadWishDetail(true);
                    }
                }, errorHandler);
    }

    /**
     * showSuccessToast true shows the success toast; the refresh path passes false.
     */
    private void loadWishDetail(final boolean showSuccessToast) {
        // Both success and failure end the pull-to-refresh state, so a refresh never stays
        // spinning whichever path started it.
        ApiRequests.requestData(MyWishDetailRequest.buildParams(userInfo.getUser_id(), wishDetail.getId()), WishDetailModel.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<WishDetailModel>() {
                    @Override
                    public void call(WishDetailModel model) {
                        dismissLoading();
                        prScrollView.onRefreshComplete();
                        // The reply replaces the intent's copy, and later wallet, detail and
                        // discussion requests take their id from it.
                        wishDetail = model;
                        showWishDetail();
                        if (showSuccessToast) {
                            ToastUtils.show(MyWishDetailActivity.this, getString(R.string.activity_my_wish_input_wallet_success));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        prScrollView.onRefreshComplete();
                        handleError(e);
                    }
                });
    }

    private void showWishDetail() {
        if (wishDetail.isConducting()) {
            textConduct.setText(conductingText);
        } else {
            textConduct.setText(completeText);
        }

        textGoodName.setText(wishDetail.getWish_name());
        // The count line is hidden when the wish has no name, but its text is still set below.
        if (TextUtils.isEmpty(wishDetail.getWish_name())) {
            textNumber.setVisibility(View.GONE);
        } else {
            textNumber.setVisibility(View.VISIBLE);
        }
        textNumber.setText(String.format(numberFormat, wishDetail.getNum()));
        textTime.setText(String.format(timeFormat, wishDetail.getTime()));

        textWishGold.setText(String.valueOf(wishDetail.getWish_nu()));
        textCollect.setText(String.valueOf(wishDetail.getCollect_wish_nu()));
        if (TextUtils.isEmpty(wishDetail.getDesc())) {
            // The message block appears only when the description is non-empty.
            llMessage.setVisibility(View.GONE);
        } else {
            llMessage.setVisibility(View.VISIBLE);
            textMessage.setText(wishDetail.getDesc());
        }
        textFriendJoin.setText(String.valueOf(wishDetail.getCount()));
        ImageLoader.loadImage(this, imgGood, wishDetail.getPic());
    }

    private void loadDiscuss() {
        ApiRequests.requestPagedList(WishDiscussParams.buildWishDiscussParams(userInfo.getUser_id(), wishDetail.getId(), wishDetail.getId(), page), WishDiscussModel.class).compose(bindToLifecycle()).subscribe(new Action1<List<WishDiscussModel>>() {
            @Override
            public void call(List<WishDiscussModel> list) {
                // Both the refresh state and the loading indicator end here, because either a pull
                // or a load-more tap may have started this request.
                prScrollView.onRefreshComplete();
                dismissLoading();
                // A page-1 reply starts the list over; if that reply is empty, the whole
                // discussion section is hidden and nothing else is updated.
                if (page == 1) {
                    loadedAll = false;
                    discussList.clear();
                    if (CollectionUtil.isEmpty(list)) {
                        llDiscuss.setVisibility(View.GONE);
                        return;
                    } else {
                        llDiscuss.setVisibility(View.VISIBLE);
                    }
                }
                // Threshold 30: a page of 30 or more items sets loadedAll false, fewer sets it true.
                // setupDiscussList picks the button label from this flag.
                loadedAll = list.size() < 30;
                // Later pages append, so two full pages of 30 leave discussList with 60 entries.
                discussList.addAll(list);
                setupDiscussList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                prScrollView.onRefreshComplete();
                // A failed later page is asked for again by the next load-more tap.
                if (page > 1) {
                    page--;
                }
                handleError(e);
            }
        });
    }

    /**
     * The adapter is built once, on the first non-empty result, and shares discussList. Later
     * pages only call notifyDataSetChanged() on the existing adapter.
     */
    private void setupDiscussList() {
        if (loadedAll) {
            textLoadMore.setText(getString(R.string.load_all));
        } else {
            textLoadMore.setText(getString(R.string.activity_my_wish_detail_item_more));
        }

        if (discussAdapter == null) {
            NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            rvDiscuss.setLayoutManager(manager);
            discussAdapter = new WishDiscussAdapter(this, discussList);
            rvDiscuss.setAdapter(discussAdapter);
            // The divider is added only in this one-time setup, so decorations do not pile up as
            // more pages arrive.
            rvDiscuss.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        } else {
            discussAdapter.notifyDataSetChanged();
        }
    }
}
