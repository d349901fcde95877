/*
 * Popup that lists the trees returned for userId by HomeTreeListRequest.buildParams(userId, 1) and
 * lets the user plant one in the hole holeNum or put away one that is already planted. The trees
 * list is shared with the adapter. loadTrees refills it in place and notifies the adapter, and the
 * row listener reads from it by position. A tap goes to placeTree, which shows a loading state and
 * sends the place request. On success it posts RefreshTreeEvent and closes the popup. A failure in
 * either request goes to the activity's handleError, and the popup stays open.
 */
package com.belrovo.showki.ui.pop;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrovo.showki.R;
import com.belrovo.showki.model.TreeInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.FriendTreeAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.BasePopup;
import unnamed.EventDispatcherHolder;
import unnamed.HomeTreeListRequest;
import unnamed.OnItemViewClickListener;
import unnamed.PlaceTreeParams;
import unnamed.RefreshTreeEvent;

/**
 * 好友的树：把好友的树种到首页的坑位 holeNum 上，或收起已种下的树
 */
public class FriendsTreePop extends BasePopup {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.text_empty)
    TextView textEmpty;
    @BindView(R.id.rv_friend_tree)
    RecyclerView rvFriendTree;

    private String userId;
    private int holeNum;
    private List<TreeInfoModel> trees;
    private FriendTreeAdapter adapter;
    /**
     * Shared failure path for both requests. Because dismiss is only called on success, an error
     * leaves the popup showing.
     */
    private final Action1<Throwable> errorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            activity.handleError(throwable);
        }
    };

    public FriendsTreePop(BaseActivity activity, String userId, int holeNum) {
        super(activity);
        setAnimationStyle(R.style.Pop_Center_Style);
        this.userId = userId;
        this.holeNum = holeNum;
        trees = new ArrayList<>();
        // The adapter is given this list instance. loadTrees only clears and refills it and never
        // reassigns trees, so the adapter and this class keep referring to the same list.
        adapter = new FriendTreeAdapter(trees);
        adapter.setListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(View view, int position) {
                // The tapped row position indexes trees directly.
                placeTree(trees.get(position));
            }
        });
        rvFriendTree.setLayoutManager(new LinearLayoutManager(activity));
        rvFriendTree.setAdapter(adapter);
        // The request starts as soon as the popup is built, and rows appear when it answers.
        loadTrees();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_friends_tree;
    }

    @Override
    protected void initViews() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void loadTrees() {
        ApiRequests.requestPagedList(HomeTreeListRequest.buildParams(userId, 1), TreeInfoModel.class)
                .subscribe(new Action1<List<TreeInfoModel>>() {
                    @Override
                    public void call(List<TreeInfoModel> list) {
                        trees.clear();
                        trees.addAll(list);
                        adapter.notifyDataSetChanged();
                        // An empty reply shows the empty-state text. It is hidden again whenever
                        // the list has rows.
                        textEmpty.setVisibility(trees.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, errorHandler);
    }

    /**
     * A planted tree is put away from its own hole; any other tree is planted in holeNum. Home
     * reloads its map on RefreshTreeEvent.
     */
    private void placeTree(TreeInfoModel tree) {
        // Example: a planted tree with hole_num 3 in a popup opened for holeNum 5 is sent with
        // hole 3 and flag false, so it is put away from its own hole. An unplanted tree is sent
        // with hole 5 and flag true.
        boolean planted = tree.isPlaceTree();
        if (planted) {
            activity.showLoadingWithMessage(activity.getString(R.string.loading_put_away_tree));
        } else {
            activity.showLoading();
        }
        ApiRequests.getData(PlaceTreeParams.buildPlaceTreeParams(userId, tree.getUser_id(),
                planted ? tree.getHole_num() : holeNum, !planted))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object response) {
                        // Loading is only dismissed on success. The event is posted before the
                        // popup closes.
                        activity.dismissLoading();
                        EventDispatcherHolder.getInstance().post(new RefreshTreeEvent());
                        dismiss();
                    }
                }, errorHandler);
    }
}
