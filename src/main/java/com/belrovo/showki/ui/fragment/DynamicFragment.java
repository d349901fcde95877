/*
 * Shows up to three recent entries for the signed-in user in a non-scrolling list, choosing one of
 * two request builders by the boolean passed to newInstance. initViews reads that flag and the
 * stored user, builds the footer that opens DynamicActivity, then calls loadData, asking for
 * cached data only when no network is available. Each non-empty response replaces the shared
 * dynamics list with its first three items, and every response then reaches showDynamics.
 * showDynamics creates the adapter on first use and afterwards only notifies it. refresh always
 * calls loadData with the cache flag off.
 */
package com.belrovo.showki.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belrovo.showki.R;
import com.belrovo.showki.model.DynamicModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.activity.DynamicActivity;
import com.belrovo.showki.ui.adapter.DynamicAdapter;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.TabFragment;
import unnamed.CollectionUtil;
import unnamed.NetworkUtil;
import unnamed.ScreenUtil;
import unnamed.UserPrefs;
import unnamed.WaterOwnRequest;
import unnamed.WishRecentParams;

public class DynamicFragment extends TabFragment {
    private final String className = this.getClass().getName();
    /**
     * True selects the WaterOwnRequest parameters and DynamicActivity mode 1; false selects
     * WishRecentParams and mode 2.
     */
    private boolean type;
    private UserInfoModel user;
    /**
     * The adapter holds this list by reference, so loadData changes it in place and showDynamics
     * only has to notify; loadData never leaves more than three items in it.
     */
    private List<DynamicModel> dynamics;
    private DynamicAdapter adapter;
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.text_state)
    TextView textState;
    /**
     * Inflated once in initViews and reused by every showDynamics call.
     */
    private View footView;

    /**
     * Stores the flag under key_type. initViews reads it back with getArguments, which is null if
     * the fragment is built with the plain constructor, so create it here.
     */
    public static DynamicFragment newInstance(boolean own) {
        Bundle args = new Bundle();
        args.putBoolean("key_type", own);
        DynamicFragment fragment = new DynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initViews() {
        type = getArguments().getBoolean("key_type");
        // The stored user must be non-null, because loadData calls getUser_id on it for every
        // request.
        user = UserPrefs.getInstance().getUserInfo();
        dynamics = new ArrayList<>();
        footView = activity.getLayoutInflater().inflate(R.layout.load_more_dynamic, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicActivity.launch(activity, type? 1: 2);
            }
        });

        // Offline, the last cached response is shown; online, fresh data is requested.
        boolean useCache = !NetworkUtil.isNetworkAvailable();
        loadData(useCache);//如果无网络就显示最近的一次请求的缓存；如果有网络就显示在线数据
    }

    @Override
    protected void initData() {

    }

    private void loadData(final boolean isCache) {
        // Both modes ask for page 1 only, and the callback trims that page to three items.
        ApiRequests.requestListWithCache(type ? WaterOwnRequest.buildParams(user.getUser_id(), null, false, 1)
                        : WishRecentParams.buildWishRecentParams(user.getUser_id(), 1), DynamicModel.class, isCache)
                .compose(this.<List<DynamicModel>>bindToLifecycle())
                .subscribe(new Action1<List<DynamicModel>>() {
                    @Override
                    public void call(List<DynamicModel> result) {
                        // An empty or null result leaves the earlier items in place, but
                        // showDynamics still runs so the empty-state text can appear.
                        if (!CollectionUtil.isEmpty(result)) {
                            dynamics.clear();
                            // Caps the copy at three: a 10-item result copies indices 0 to 2, and
                            // a 2-item result copies both items.
                            int length = result.size() > 3? 3: result.size();
                            for (int i=0; i<length; i++) {
                                dynamics.add(result.get(i));
                            }
                        }
                        showDynamics();
                    }
                }, errorHandler);
    }

    private void loadInitialData() {
        loadData(false);//刷新数据的时候是从网络上下载数据
    }

    private void showDynamics() {
        // The layout manager, adapter and divider are attached only once; later calls take the
        // else branch and just redraw the shared list.
        if (adapter == null) {
            NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvDynamic.setLayoutManager(layoutManager);
            adapter = new DynamicAdapter(this, dynamics);
            rvDynamic.setAdapter(adapter);
            rvDynamic.addItemDecoration(new DividerItemDecoration(activity, RecyclerView.VERTICAL));
        } else {
            adapter.notifyDataSetChanged();
        }

        // Only a full list of three items gets the footer that links to the complete list, with no
        // bottom padding; shorter lists get 16dp of bottom padding instead.
        if (dynamics.size() >= 3) {
            adapter.addFooterView(footView);
            rvDynamic.setPadding(0,0,0,0);
        } else {
            rvDynamic.setPadding(0,0,0, ScreenUtil.dpToPx(activity,16));
        }
        // The empty-data text is always set; the visibility checks below decide whether it is
        // seen.
        textState.setText(activity.getString(R.string.data_empty));
        if (CollectionUtil.isEmpty(dynamics)) {
            rvDynamic.setVisibility(View.GONE);
            textState.setVisibility(View.VISIBLE);
        } else {
            rvDynamic.setVisibility(View.VISIBLE);
            textState.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Bypasses the offline cache choice made in initViews and always calls loadData with the cache
     * flag off.
     */
    public void refresh() {
        loadInitialData();
    }
}
