/*
 * Shows one friend's wish on a pull-to-refresh screen: it loads the wish detail and a paged list
 * of discussion items, lets the user like the wish once, and opens AchieveWishActivity to help
 * while the wish is in progress. Full reloads go through the pull-to-refresh listener, which
 * resets page to 1 and fires loadDiscuss and loadWishDetail side by side; each binds its own
 * result when it arrives. wishDetail stays null until the first detail response, and the like and
 * help handlers do nothing until then. A PaySuccessEvent from the event bus restarts the refresh,
 * so the activity stays registered from initViews until onDestroy.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.model.WishDetailModel;
import com.belrovo.showki.model.WishDiscussModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.WishDiscussAdapter;
import com.belrovo.showki.ui.pop.AchieveWishSuccessPop;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;
import com.belrovo.showki.ui.widget.RoundRectDrawable;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.ImageLoader;
import unnamed.LikeWishRequest;
import unnamed.NetworkUtil;
import unnamed.ScreenUtil;
import com.squareup.otto.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.PaySuccessEvent;
import unnamed.WishDetailRequest;
import unnamed.WishDiscussParams;

public class FriendWishDetailActivity extends BaseActivity {
    @BindView(R.id.pr_scrollView)
    PullToRefreshNestedScrollView prScrollView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.img_good)
    ImageView imgGood;
    @BindView(R.id.text_conduct)
    TextView textConduct;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_good_name)
    TextView textGoodName;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.rl_good)
    RelativeLayout rlGood;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.text_collect)
    TextView textCollect;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.text_help)
    TextView textHelp;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.text_desc)
    TextView textDesc;
    @BindView(R.id.rv_discuss)
    RecyclerView rvDiscuss;
    @BindView(R.id.text_load_more)
    TextView textLoadMore;
    @BindView(R.id.ll_discuss)
    LinearLayout llDiscuss;
    @BindView(R.id.text_like_number)

    TextView textLikeNumber;

    /**
     * Read once from UserPrefs in initViews; its user id goes into the like and detail requests.
     */
    private UserInfoModel userInfo;

    private String friendId;
    private String wishId;
    /**
     * Null until the first detail response arrives; like(), the help click and refresh() check for
     * null before using it.
     */
    private WishDetailModel wishDetail;


    /**
     * Pixel size of one dp from the oneDP dimension resource; the drawable sizes and the progress
     * geometry are multiples of it.
     */
    private float oneDp;
    /**
     * Zero means bindWishDetail has not yet measured the screen, so it doubles as the first-bind
     * flag and must not be set back to 0.
     */
    private int progressWidth = 0;
    /**
     * Fallback left margin of 4 dp for the collect bubble when the computed margin truncates to 0.
     */
    private int leftMarginDefault;
    /**
     * Bubble backgrounds for the collect label: grey-blue while in progress, primary colour once
     * complete. Both are built once in initViews.
     */
    private RoundRectDrawable conductBackground;
    private RoundRectDrawable completeBackground;

    /**
     * Format strings read from the application's resources when the activity object is
     * constructed; bindWishDetail fills them with String.format.
     */
    private final String conductingLabel = App.getInstance().getString(R.string.conducting);
    private final String alreadyCompleteLabel = App.getInstance().getString(R.string.already_complete);
    private final String numberLabel = App.getInstance().getString(R.string.activity_my_wish_list_number);
    private final String collectLabel = App.getInstance().getString(R.string.activity_my_wish_list_collect);
    private final String moneyLabel = App.getInstance().getString(R.string.activity_my_wish_list_money);
    private final String timeLabel = App.getInstance().getString(R.string.activity_my_wish_list_time);
    private final String collectCompleteLabel = App.getInstance().getString(R.string.activity_my_wish_list_collect_complete);

    private WishDiscussAdapter adapter;
    /**
     * Backing list shared with WishDiscussAdapter; loadDiscuss clears it on page 1 and appends to
     * it for later pages.
     */
    private List<WishDiscussModel> discussList;
    /**
     * 1-based page of discussion items. A refresh resets it, a load-more tap raises it, and a
     * failed later page lowers it again.
     */
    private int page = 1;
    /**
     * True once a page came back with fewer than 30 items; load-more taps are ignored while it is
     * set.
     */
    private boolean loadedAll = false;

    /**
     * Entry point. friendId and wishId travel as extras that initViews reads back, so both keys
     * must match there.
     */
    public static void start(Context context, String friendId, String wishId) {
        Intent intent = new Intent(context, FriendWishDetailActivity.class);
        intent.putExtra("key_friend_id", friendId);
        intent.putExtra("key_wish_id", wishId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_wish_detail;
    }

    @Override
    protected void initViews() {
        // Needed so refresh(PaySuccessEvent) is called. It is paired with unregister in
        // onDestroy.
        EventDispatcherHolder.getInstance().register(this);
        Intent intent = getIntent();
        friendId = intent.getStringExtra("key_friend_id");
        wishId = intent.getStringExtra("key_wish_id");
        userInfo = UserPrefs.getInstance().getUserInfo();
        discussList = new ArrayList<>();

        oneDp = getResources().getDimension(R.dimen.oneDP);
        // Both backgrounds share the same geometry: 8 dp corners and a 4 x 3 dp arrow offset by 8
        // dp. Only the colour differs.
        conductBackground = new RoundRectDrawable.Builder().setStyle(0).setCornerRadius(8 * oneDp)
                .setArrowWidth(4 * oneDp).setArrowHeight(3 * oneDp).setColor(0xff677c9b).setArrowOffset(8 * oneDp).build();
        completeBackground = new RoundRectDrawable.Builder().setStyle(0).setCornerRadius(8 * oneDp)
                .setArrowWidth(4 * oneDp).setArrowHeight(3 * oneDp).setColor(getResources().getColor(R.color.colorPrimary)).setArrowOffset(8 * oneDp).build();
        // Starts the pull-to-refresh after 300 ms. The pull-to-refresh library's setRefreshing
        // calls the listener set in initData, which performs the first load of page 1 and of the
        // detail.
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
            public void onClick(View v) {
                finish();
            }
        });
        textLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loadedAll) {
                    if (!NetworkUtil.isConnected()) {
                        ToastUtils.show(FriendWishDetailActivity.this, getString(R.string.not_network));
                    } else {
                        // The page is raised before the request so loadDiscuss asks for the next
                        // page; the error path lowers it again.
                        page++;
                        showLoading();
                        loadDiscuss();
                    }
                }
            }
        });
        textHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wishDetail != null) {
                    if (wishDetail.isConducting()) {
                        // Copies wishId into the model that is handed to AchieveWishActivity.
                        wishDetail.setId(wishId);
                        AchieveWishActivity.start(FriendWishDetailActivity.this, wishDetail);
                    } else {
                        ToastUtils.show(FriendWishDetailActivity.this, getString(R.string.activity_friend_wish_detail_complete));
                    }
                }
            }
        });
        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // A refresh always restarts at page 1. When the response arrives, loadDiscuss then
                // clears the list and resets loadedAll.
                page = 1;
                loadDiscuss();
                loadWishDetail();
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_friend_wish_detail);
    }

    @OnClick(R.id.img_like)
    public void like() {
        // Liking works only one way: an already liked wish, a missing detail or a failed network
        // check stops here.
        if (wishDetail != null && !wishDetail.isLiked() && checkNetwork()) {
            showLoading();
            ApiRequests.getData(LikeWishRequest.create(userInfo.getUser_id(), wishId))
                    .compose(bindToLifecycle())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object data) {
                            dismissLoading();
                            ToastUtils.show(FriendWishDetailActivity.this, getString(R.string.activity_friend_wish_detail_like_success));
                            // Updates the model and views locally instead of reloading. For
                            // example, a count of 5 becomes 6 and the icon switches to the liked
                            // drawable.
                            wishDetail.setLike(1);
                            wishDetail.setCount(wishDetail.getCount() + 1);
                            textLikeNumber.setText(String.valueOf(wishDetail.getCount()));
                            imgLike.setImageResource(R.drawable.ic_like);
                        }
                    }, errorHandler);
        }
    }

    /**
     * Fetches the detail for this user, friend and wish, stores it in wishDetail and redraws the
     * header through bindWishDetail. Errors go to errorHandler.
     */
    private void loadWishDetail() {
        ApiRequests
                .requestData(WishDetailRequest.create(userInfo.getUser_id(), friendId, wishId), WishDetailModel.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<WishDetailModel>() {
                    @Override
                    public void call(WishDetailModel data) {
                        dismissLoading();
                        wishDetail = data;
                        bindWishDetail();
                    }
                }, errorHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews.
        EventDispatcherHolder.getInstance().unregister(this);
    }

    /**
     * Called by the event bus after a payment. It starts a full refresh and, if a wish name is
     * already known, shows AchieveWishSuccessPop centred on the window using the name from the
     * detail loaded before this refresh.
     */
    @Subscribe
    public void refresh(PaySuccessEvent event) {
        prScrollView.setRefreshing();
        if (wishDetail != null && !TextUtils.isEmpty(wishDetail.getName())) {
            AchieveWishSuccessPop successPop = new AchieveWishSuccessPop(FriendWishDetailActivity.this, wishDetail.getName());
            successPop.showAtLocation(imgBack, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Requests the current page of discussion items. Both the success and failure paths end the
     * refresh animation.
     */
    private void loadDiscuss() {
        ApiRequests.requestPagedList(WishDiscussParams.buildWishDiscussParams(friendId, wishId, wishId, page), WishDiscussModel.class)
                .compose(bindToLifecycle())
                .subscribe(new Action1<List<WishDiscussModel>>() {
                    @Override
                    public void call(List<WishDiscussModel> data) {
                        prScrollView.onRefreshComplete();
                        dismissLoading();
                        // On page 1 the list is rebuilt from scratch. An empty first page hides
                        // the whole discussion block and returns before the adapter is touched.
                        if (page == 1) {
                            loadedAll = false;
                            discussList.clear();
                            if (CollectionUtil.isEmpty(data)) {
                                llDiscuss.setVisibility(View.GONE);
                                return;
                            }
                            llDiscuss.setVisibility(View.VISIBLE);
                        }
                        // A page with fewer than 30 items is treated as the last one: 30 items
                        // leave load-more active, while 12 items set loadedAll.
                        loadedAll = data.size() < 30;
                        discussList.addAll(data);
                        updateDiscussList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        prScrollView.onRefreshComplete();
                        // A failed later page is asked for again by the next load-more tap.
                        if (page > 1) {
                            page--;
                        }
                        handleError(throwable);
                    }
                });
    }

    /**
     * Sets the load-more label from loadedAll, then shows discussList in rvDiscuss.
     */
    private void updateDiscussList() {
        if (loadedAll) {
            textLoadMore.setText(getString(R.string.load_all));
        } else {
            textLoadMore.setText(getString(R.string.activity_my_wish_detail_item_more));
        }

        // The layout manager and divider are added only on the first call, when adapter is still
        // null; adding the decoration again would stack dividers.
        if (adapter == null) {
            NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(this);
            noScrollLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvDiscuss.setLayoutManager(noScrollLinearLayoutManager);
            rvDiscuss.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        // Every call sets a new adapter over the same discussList instead of notifying the old
        // one.
        adapter = new WishDiscussAdapter(FriendWishDetailActivity.this, discussList);
        rvDiscuss.setAdapter(adapter);
    }

    /**
     * Draws wishDetail into the header views. It needs wishDetail to be non-null, and getWish_nu
     * and getCollect_wish_nu to return strings that Double.valueOf can parse.
     */
    private void bindWishDetail() {
        // 首次加载时计算需要的变量
        if (progressWidth == 0) {
            int screenWidth = ScreenUtil.getScreenWidth(this).pixels;
            // Track width for the collect bubble is the screen width less 112 dp. For example,
            // 1080 px at 3 px per dp gives 1080 - 336 = 744 px.
            progressWidth = (int) (screenWidth - 112 * oneDp);
            leftMarginDefault = (int) (4 * oneDp);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlGood.getLayoutParams();
            // Keeps the goods picture at 16:9. A 1080 px screen gives 1080 * 9 / 16 = 607 px,
            // because integer division drops the .5.
            layoutParams.height = screenWidth * 9 / 16;
            rlGood.setLayoutParams(layoutParams);

            textCollect.setBackgroundDrawable(conductBackground);
            sbProgress.setMax(100);
            sbProgress.setEnabled(false);
        }

        textTitle.setText(String.format(getString(R.string.activity_friend_wish_list_title), wishDetail.getName()));
        if (wishDetail.isConducting()) {
            textConduct.setText(conductingLabel);
            textConduct.setBackgroundResource(R.drawable.bg_button_wish);
            textCollect.setText(String.format(collectLabel, wishDetail.getCollect_wish_nu()));
            textCollect.setBackgroundDrawable(conductBackground);
        } else {
            textConduct.setText(alreadyCompleteLabel);
            textConduct.setBackgroundResource(R.drawable.bg_button_wish_complete);
            textCollect.setText(collectCompleteLabel);
            textCollect.setBackgroundDrawable(completeBackground);
        }
        if (TextUtils.isEmpty(wishDetail.getDesc())) {
            llDesc.setVisibility(View.GONE);
        } else {
            textDesc.setText(wishDetail.getDesc());
            llDesc.setVisibility(View.VISIBLE);
        }
        if (wishDetail.isLiked()) {
            imgLike.setImageResource(R.drawable.ic_like);

        } else {
            imgLike.setImageResource(R.drawable.ic_like_normal);
        }

        // Amounts above 9999 show as "1w+" instead of the number: 12000 prints as 1w+, while 9999
        // prints as it is.
        if (Double.valueOf(wishDetail.getWish_nu()) > 9999) {
            textMoney.setText(String.format(moneyLabel, "1w+"));
        } else {
            textMoney.setText(String.format(moneyLabel, wishDetail.getWish_nu()));
        }
        textLikeNumber.setText(String.valueOf(wishDetail.getCount()));

        textName.setText(wishDetail.getName());
        textGoodName.setText(wishDetail.getWish_name());
        textNumber.setText(String.format(numberLabel, wishDetail.getNum()));
        textTime.setText(String.format(timeLabel, wishDetail.getTime()));
        textDate.setText(String.format(timeLabel, wishDetail.getTime()));
        // The collected share as a whole percent, truncated: 250 of 1000 gives 25, and 333 of 1000
        // gives 33.
        int progressPercent = (int) (Double.valueOf(wishDetail.getCollect_wish_nu()) * 100 / Double.valueOf(wishDetail.getWish_nu()));
        sbProgress.setProgress(progressPercent);

        ImageLoader.loadImage(this, imgGood, wishDetail.getPic());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textCollect.getLayoutParams();
        // Places the bubble along the track in proportion to the collected share: 744 px * 250 /
        // 1000 = 186 px. When nothing is collected the result is 0, which is replaced by
        // leftMarginDefault (12 px at 3 px per dp).
        int leftMargin = (int) (progressWidth * Double.valueOf(wishDetail.getCollect_wish_nu()) / Double.valueOf(wishDetail.getWish_nu()));
        leftMargin = leftMargin == 0 ? leftMarginDefault : leftMargin;
        params.leftMargin = leftMargin;
        textCollect.setLayoutParams(params);
        ImageLoader.loadAvatar(this, imgAvatar, wishDetail.getUser_pic());
    }
}
