/*
 * Shows the signed-in user's own tree screen: the life, sunshine and wish values, the tree picture
 * and level ring, the first three pet-rank entries, a board of unread messages and a two-tab
 * dynamic pager. A pull-to-refresh posted from initViews runs the listener set in initData, which
 * fires the tree, rank and message requests and builds or refreshes the pager, reading from cache
 * when offline. Watering, fertilizing and the bus-driven upgrade go to the server and reload parts
 * of the screen on success. Other bus events reload the tree or the avatar. The rank and message
 * lists are shared with their adapters, so they are refilled in place.
 */
package com.belrovo.showki.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;
import com.belrovo.showki.TreeImages;
import com.belrovo.showki.model.DynamicModel;
import com.belrovo.showki.model.FriendInfoModel;
import com.belrovo.showki.model.OwnTreeModel;
import com.belrovo.showki.model.PetRankModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.activity.ButterflyActivity;
import com.belrovo.showki.ui.activity.FriendLifeTreeActivity;
import com.belrovo.showki.ui.activity.MyFriendsActivity;
import com.belrovo.showki.ui.activity.MyLifeValueActivity;
import com.belrovo.showki.ui.activity.MySunshineValueActivity;
import com.belrovo.showki.ui.activity.MyWishListActivity;
import com.belrovo.showki.ui.activity.MyWishValueActivity;
import com.belrovo.showki.ui.activity.PetRankActivity;
import com.belrovo.showki.ui.adapter.LeaveWordAdapter;
import com.belrovo.showki.ui.adapter.PetRankAdapter;
import com.belrovo.showki.ui.pop.UpgradeTreePop;
import com.belrovo.showki.ui.widget.CircleProgressView;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;
import com.belrovo.showki.ui.widget.RoundRectDrawable;
import com.belrovo.showki.ui.widget.WrapContentViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import unnamed.EventDispatcherHolder;
import unnamed.ImageLoader;
import unnamed.OwnTreeRequest;
import unnamed.PetRankParams;
import unnamed.RefreshFriendsEvent;
import unnamed.RefreshLifeEvent;
import unnamed.RefreshTreeEvent;
import unnamed.ReadMessageParams;
import com.squareup.otto.Subscribe;
import unnamed.TabFragment;
import unnamed.TabPagerAdapter;
import unnamed.TabSelectedEvent;
import unnamed.ToastUtils;
import unnamed.TreeUpgradeParams;
import unnamed.TreeUpgradedEvent;
import unnamed.TreeWaterParams;
import unnamed.UpgradeTreeEvent;
import unnamed.BaseRecyclerAdapter;
import unnamed.UserPrefs;
import unnamed.WaterOwnRequest;
import unnamed.CollectionUtil;
import unnamed.ScreenUtil;

public class MyLifeTreeFragment extends TabFragment {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.pr_scrollView)
    PullToRefreshNestedScrollView prScrollView;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_actionbar_right_title)
    TextView textButterfly;
    @BindView(R.id.img_tree)
    ImageView imgTree;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.text_life_value)
    TextView textLifeValue;
    @BindView(R.id.text_sunshine_value)
    TextView textSunshineValue;
    @BindView(R.id.text_wish_value)
    TextView textWishValue;
    @BindView(R.id.rv_message_board)
    RecyclerView rvMessageBoard;
    @BindView(R.id.text_tree_show)
    TextView textTreeShow;
    @BindView(R.id.tl_dynamic)
    SlidingTabLayout tlDynamic;
    @BindView(R.id.vp_dynamic)
    WrapContentViewPager vpDynamic;
    @BindView(R.id.rv_petRank)
    RecyclerView rvPetRank;
    @BindView(R.id.text_empty)
    TextView textEmpty;
    @BindView(R.id.cp_progress)
    CircleProgressView circleProgressView;

    private final String className = getClass().getName();

    /**
     * Taken from UserPrefs in initViews and again on RefreshFriendsEvent; its user id keys every
     * request this fragment sends.
     */
    private UserInfoModel userInfo;
    /**
     * Stays null until the first tree response arrives; showUpgradePopup does nothing while it is
     * null.
     */
    private OwnTreeModel ownTree;
    private PetRankAdapter petRankAdapter;
    /**
     * Owned here but also held by PetRankAdapter, so it is cleared and refilled, never reassigned.
     */
    private List<PetRankModel> petRankList;
    /**
     * Shared with LeaveWordAdapter in the same way; only unread items are kept in it.
     */
    private List<DynamicModel> messageList;
    private LeaveWordAdapter leaveWordAdapter;
    private TabPagerAdapter pagerAdapter;
    /**
     * Both dynamic fragments are created once, on the first setupDynamicPager call, and are
     * refreshed rather than recreated after that.
     */
    private DynamicFragment myDynamicFragment;
    private DynamicFragment friendDynamicFragment;

    public MyLifeTreeFragment() {
    }

    public static MyLifeTreeFragment newInstance() {
        MyLifeTreeFragment fragment = new MyLifeTreeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_life_tree;
    }

    @Override
    protected void initViews() {
        // Registration lets the @Subscribe methods below receive bus events; onDestroyView undoes
        // it.
        EventDispatcherHolder.getInstance().register(this);
        userInfo = UserPrefs.getInstance().getUserInfo();
        // INVISIBLE rather than GONE, so the title bar keeps the space of the back arrow.
        imgBack.setVisibility(View.INVISIBLE);
        textTitle.setText(getString(R.string.activity_my_life_tree_title));
        textButterfly.setText(getString(R.string.activity_my_life_tree_butterfly));
        petRankList = new ArrayList<>();
        messageList = new ArrayList<>();

        // All bubble sizes are multiples of this one-dp dimension in pixels: a 5 dp arrow, a 3 dp
        // corner and a half-dp stroke.
        float oneDp = getResources().getDimension(R.dimen.oneDP);
        RoundRectDrawable roundRectDrawable = new RoundRectDrawable.Builder()
                .setStyle(2)
                .setArrowWidth(5 * oneDp)
                .setArrowHeight(5 * oneDp)
                .setCornerRadius(3 * oneDp)
                .setStrokeWidth(oneDp / 2)
                .setStrokeColor(0xFF928673)
                .setFillColor(0xFF28313E)
                .build();
        textTreeShow.setBackgroundDrawable(roundRectDrawable);

        ImageLoader.loadAvatar(activity, imgAvatar, userInfo.getHead_img());

        // The delay posts the refresh on the scroll view's queue; setRefreshing makes the
        // pull-to-refresh library call the listener set in initData, which performs the first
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
        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> pullToRefreshBase) {
                // 网络连接时读取服务器数据，否则读取缓存
                boolean connected = hasNetwork();
                // Every loader takes a "from cache" flag, so when online each one hits the server.
                // setupDynamicPager has no such flag; the dynamic fragments load their own data.
                loadOwnTree(!connected);
                // Only this request ends the refresh spinner, on both success and error, so the
                // pull state follows the rank response.
                loadPetRank(!connected);
                setupDynamicPager();
                loadMessages(!connected);
            }
        });
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_my_life_tree);
    }

    @OnClick({R.id.text_actionbar_right_title, R.id.img_tree, R.id.img_avatar, R.id.rl_life_value, R.id.rl_sunshine_value,
            R.id.rl_wish_value, R.id.img_friend, R.id.img_mention_wish, R.id.text_friend})
    @Instrumented
    public void onClick(View view) {
        // The click is reported to the GrowingIO agent before the id switch dispatches it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.text_actionbar_right_title:
                ButterflyActivity.start(activity);
                break;
            case R.id.img_tree:
                showUpgradePopup();
                break;
            case R.id.img_avatar:
                // The avatar opens no screen; it posts a TabSelectedEvent with index 3 so a bus
                // listener can switch tabs.
                EventDispatcherHolder.getInstance().post(new TabSelectedEvent(3));
                break;
            case R.id.rl_life_value:
                MyLifeValueActivity.start(activity);
                break;
            case R.id.rl_sunshine_value:
                MySunshineValueActivity.start(activity);
                break;
            case R.id.rl_wish_value:
                MyWishValueActivity.start(activity);
                break;
            case R.id.img_friend:
                MyFriendsActivity.start(activity);
                break;
            case R.id.img_mention_wish:
                MyWishListActivity.start(activity);
                break;
            case R.id.text_friend:
                PetRankActivity.start(activity);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after super so no bus event reaches the fragment once its views are gone.
        EventDispatcherHolder.getInstance().unregister(this);
    }

    @Subscribe
    public void refresh(RefreshTreeEvent event) {
        reloadTree();
    }

    @Subscribe
    public void refresh(RefreshLifeEvent event) {
        reloadTree();
    }

    @Subscribe
    public void refresh(RefreshFriendsEvent event) {
        userInfo = UserPrefs.getInstance().getUserInfo();
        ImageLoader.loadAvatar(activity, imgAvatar, userInfo.getHead_img());
    }

    @Subscribe
    public void treeUpgrade(UpgradeTreeEvent event) {
        showLoadingWithMessage(getString(R.string.loading_upgrade_tree));
        Map<String, String> params = TreeUpgradeParams.buildTreeUpgradeParams(userInfo.getUser_id());
        ApiRequests.getData(params)
                .compose(bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        dismissLoading();
                        ToastUtils.show(activity, getString(R.string.upgrade_tree_success));
                        EventDispatcherHolder.getInstance().post(new TreeUpgradedEvent());
                        prScrollView.setRefreshing();
                    }
                }, errorHandler);
    }

    @OnClick(R.id.img_apply_fertilizer)
    public void applyFertilizer() {
        if (!hasNetwork()) {
            return;
        }
        showLoadingWithMessage(getString(R.string.loading_fertilization));

        // The current user's id fills both user arguments. The type argument is 2 here and 1 in
        // watering, which is the only difference between the two requests.
        Map<String, String> params = TreeWaterParams.buildTreeWaterParams(userInfo.getUser_id(), userInfo.getUser_id(), 2, null);
        ApiRequests.getData(params)
                .compose(bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The pager is refreshed because the action can add entries to the dynamic
                        // feeds. reloadTree then updates the values from the server.
                        setupDynamicPager();
                        reloadTree();
                        dismissLoading();
                        ToastUtils.show(activity, getString(R.string.apply_fertilizer_success));
                    }
                }, errorHandler);
    }

    @OnClick(R.id.img_watering)
    public void watering() {
        if (!hasNetwork()) {
            return;
        }
        showLoadingWithMessage(getString(R.string.loading_watering));

        Map<String, String> params = TreeWaterParams.buildTreeWaterParams(userInfo.getUser_id(), userInfo.getUser_id(), 1, null);
        ApiRequests.getData(params)
                .compose(bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        setupDynamicPager();
                        reloadTree();
                        dismissLoading();
                        ToastUtils.show(activity, getString(R.string.watering_success));
                    }
                }, errorHandler);
    }

    /**
     * Always forces the network, whatever the connection state; a failed request is passed to
     * errorHandler.
     */
    private void reloadTree() {
        loadOwnTree(false);
    }

    /**
     * Keeps the model for the upgrade popup, then renders it. Counts above 9999 are shown as
     * "1w+", so 12000 gives "1w+" and 9999 gives "9999".
     */
    private void showOwnTree(OwnTreeModel model) {
        this.ownTree = model;
        textLifeValue.setText(getString(R.string.life_value)
                .concat(" ")
                .concat(String.valueOf(ownTree.getTree() > 9999 ? "1w+" : ownTree.getTree())));
        textSunshineValue.setText(getString(R.string.sunshine_value)
                .concat(" ")
                .concat(String.valueOf(ownTree.getShine() > 9999 ? "1w+" : ownTree.getShine())));
        textWishValue.setText(getString(R.string.wish_value)
                .concat(" ")
                .concat(String.valueOf(ownTree.getWish() > 9999 ? "1w+" : ownTree.getWish())));

        // The speech bubble is hidden with INVISIBLE, so the layout does not shift when it has no
        // text.
        if (ownTree.getTree_show() != null) {
            textTreeShow.setVisibility(View.VISIBLE);
            textTreeShow.setText(ownTree.getTree_show().getContent());
        } else {
            textTreeShow.setVisibility(View.INVISIBLE);
        }

        // At level 0 the progress ring is not touched and keeps its previous state.
        if (ownTree.getTree_level() > 0) {
            circleProgressView
                    .setLevelAndProgress(ownTree.getTree_level(), ownTree.getTree_progress())
                    .refreshView();
        }

        float density = getResources().getDimension(R.dimen.oneDP);
        float levelStep = 36 * density;

        // Top padding is (4 - level) * 36 dp, which pushes smaller trees down. Level 1 gets 108
        // dp, level 4 gets 0, and level 0 gets 144 dp.
        float paddingTop = (4 - ownTree.getTree_level()) * levelStep;
        imgTree.setPadding(0, (int) paddingTop, 0, 0);
        // The picture table is indexed [type - 1][level - 1], so both values start at 1 and must
        // lie within the table; level 0 shows the level 1 picture.
        int[][] images = TreeImages.pictures;
        imgTree.setImageResource(images[ownTree.getTree_type() - 1][Math.max(ownTree.getTree_level(), 1) - 1]);
    }

    /**
     * Success dismisses any loading dialog, which also closes the one shown by watering and
     * fertilizing, before rendering the tree.
     */
    private void loadOwnTree(boolean shouldLoadFromCache) {
        ApiRequests.requestDataWithCache(OwnTreeRequest.buildParams(userInfo.getUser_id(), null),
                OwnTreeModel.class, shouldLoadFromCache)
                .compose(bindToLifecycle())
                .subscribe(new Action1<OwnTreeModel>() {
                    @Override
                    public void call(OwnTreeModel treeModel) {
                        dismissLoading();
                        showOwnTree(treeModel);
                    }
                }, errorHandler);
    }

    private void loadPetRank(boolean shouldLoadFromCache) {
        // Requests page 1 of the rank.
        ApiRequests.requestPagedListWithCache(PetRankParams.buildPetRankParams(userInfo.getUser_id(), 1),
                PetRankModel.class, shouldLoadFromCache)
                .compose(bindToLifecycle())
                .subscribe(new Action1<List<PetRankModel>>() {
                    @Override
                    public void call(List<PetRankModel> petRankModels) {
                        prScrollView.onRefreshComplete();
                        // Cleared in place because the adapter holds this same list instance.
                        petRankList.clear();
                        // On an empty result the adapter is still set up, so the list shows
                        // nothing and the empty text appears.
                        if (CollectionUtil.isEmpty(petRankModels)) {
                            setupPetRankList();
                            textEmpty.setVisibility(View.VISIBLE);
                        } else {
                            textEmpty.setVisibility(View.GONE);
                            int size = petRankModels.size();
                            // At most three entries are kept. A response of 5 shows 3 and a
                            // response of 2 shows 2.
                            if (size > 3)
                                size = 3;
                            for (int i = 0; i < size; i++) {
                                petRankList.add(petRankModels.get(i));
                            }
                            setupPetRankList();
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

    private void loadMessages(boolean shouldLoadFromCache) {
        // Response items become messages only if they are not yet read; a failed request leaves
        // the board as it was.
        ApiRequests.requestListWithCache(WaterOwnRequest.buildParams(userInfo.getUser_id(), null, true, 1),
                DynamicModel.class, shouldLoadFromCache)
                .compose(bindToLifecycle())
                .subscribe(new Action1<List<DynamicModel>>() {
                    @Override
                    public void call(List<DynamicModel> items) {
                        messageList.clear();
                        if (!CollectionUtil.isEmpty(items)) {
                            for (int i = 0; i < items.size(); i++) {
                                DynamicModel item = items.get(i);
                                // Read items are dropped, so the board lists only unread messages.
                                if (!item.isReading()) {
                                    messageList.add(item);
                                }
                            }
                        }

                        setupMessageBoard();
                    }
                }, errorHandler);
    }

    /**
     * The first call builds the layout manager and adapter around petRankList; later calls only
     * notify the adapter of a change.
     */
    private void setupPetRankList() {
        if (petRankAdapter == null) {
            NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(activity);
            noScrollLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvPetRank.setLayoutManager(noScrollLinearLayoutManager);
            petRankAdapter = new PetRankAdapter(activity, petRankList);
            rvPetRank.setAdapter(petRankAdapter);
            petRankAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    FriendInfoModel friendModel = petRankList.get(position).getFriendInfoModel();
                    // Tapping the user's own entry does nothing; any other entry opens that
                    // friend's tree.
                    if (!userInfo.getUser_id().equals(friendModel.getUser_id())) {
                        FriendLifeTreeActivity.start(activity, friendModel);
                    }
                }
            });
        } else {
            petRankAdapter.notifyDataSetChanged();
        }
    }

    private void setupDynamicPager() {
        // The child fragment manager is used because the pager's pages are nested inside this
        // fragment.
        if (pagerAdapter == null) {
            myDynamicFragment = DynamicFragment.newInstance(true);
            friendDynamicFragment = DynamicFragment.newInstance(false);
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager()) {
                @Override
                public TabFragment getItem(int position) {
                    // Page 0 is the fragment created with true and page 1 the one created with
                    // false; getPageTitle follows the same order.
                    return (position == 0) ? myDynamicFragment : friendDynamicFragment;
                }

                @Override
                public int getCount() {
                    return 2;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return (position == 0) ? getString(R.string.my_dynamic) : getString(R.string.friend_dynamic);
                }
            };
            vpDynamic.setAdapter(pagerAdapter);
            tlDynamic.setViewPager(vpDynamic);
        } else {
            // On later calls both feeds reload and the pager jumps back to the first tab.
            myDynamicFragment.refresh();
            friendDynamicFragment.refresh();
            vpDynamic.setCurrentItem(0);
        }
    }

    private void setupMessageBoard() {
        if (leaveWordAdapter == null) {
            NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(activity);
            noScrollLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvMessageBoard.setLayoutManager(noScrollLinearLayoutManager);
            leaveWordAdapter = new LeaveWordAdapter(activity, messageList);
            rvMessageBoard.setAdapter(leaveWordAdapter);
            // Tapping a message runs deleteMessage for it.
            leaveWordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    deleteMessage(position);
                }
            });
        } else {
            leaveWordAdapter.notifyDataSetChanged();
        }

        // The board is hidden when there are no unread messages.
        if (!CollectionUtil.isEmpty(messageList)) {
            rvMessageBoard.setVisibility(View.VISIBLE);
        } else {
            rvMessageBoard.setVisibility(View.GONE);
        }
    }

    /**
     * Positions outside the current list are ignored. The message is captured at tap time, and
     * it is removed, if still listed, when the server reply arrives.
     */
    private void deleteMessage(final int position) {
        if (CollectionUtil.isEmpty(messageList) || position >= messageList.size())
            return;
        final DynamicModel message = messageList.get(position);
        // Sends the read-message request for the captured message's id.
        ApiRequests.getData(ReadMessageParams.buildReadMessageParams(userInfo.getUser_id(), message.getId()))
                .compose(bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The list is rebuilt from a copy with the message removed by equals, then
                        // refilled in place. This keeps the adapter's reference valid even if the
                        // list changed since the tap.
                        List<DynamicModel> list = new ArrayList<DynamicModel>();
                        list.addAll(messageList);
                        list.remove(message);
                        messageList.clear();
                        messageList.addAll(list);
                        leaveWordAdapter.notifyDataSetChanged();
                    }
                }, errorHandler);
    }

    private void showUpgradePopup() {
        // Nothing is shown until a tree has loaded.
        if (ownTree == null)
            return;
        UpgradeTreePop pop = new UpgradeTreePop(activity, ownTree);
        // The popup is anchored at the top of the title's window, 152 dp down.
        int offsetY = ScreenUtil.dpToPx(activity, 152.0F);
        // A PopupWindow is shown through VdsAgent so the agent can track it; any other type is
        // shown directly.
        if (!(pop instanceof PopupWindow)) {
            pop.showAtLocation(textTitle, Gravity.TOP, 0, offsetY);
        } else {
            VdsAgent.showAtLocation(pop, textTitle, Gravity.TOP, 0, offsetY);
        }
    }
}
