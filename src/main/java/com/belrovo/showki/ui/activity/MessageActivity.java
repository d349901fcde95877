/*
 * Shows the current user's messages in a pull-to-refresh list, loaded 30 at a time by page number,
 * and lets the user delete a message. initViews builds an empty list and adapter, then sets the
 * scroll view refreshing after 300 ms, which runs the pull-down listener. Pull-down resets page to
 * 1 and pull-up advances it; both end in loadMessages. The messages list is the shared state:
 * loads clear or extend it, deletion removes from it, and every change is followed by an adapter
 * refresh.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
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
import com.belrovo.showki.model.MessageModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.MessageAdapter;
import com.belrovo.showki.ui.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.LoadFinishedEvent;
import unnamed.MessageDeleteRequest;
import unnamed.MessageListRequest;
import unnamed.OnItemDeleteListener;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView                         imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.rv_message)
    RecyclerView                      rvMessage;
    @BindView(R.id.text_empty)
    TextView textEmpty;
    @BindView(R.id.pr_scrollView)
    PullToRefreshNestedScrollView     prScrollView;

    private MessageAdapter  adapter;
    /**
     * Created once in initViews and handed to the adapter; later loads clear and refill it rather
     * than replace it.
     */
    private List<MessageModel> messages;
    private UserInfoModel      user;
    private View               footView;
    /**
     * 1-based number of the last requested page.
     */
    private int                page = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, MessageActivity.class);
        context.startActivity(starter);
    }

    /**
     * position indexes messages at the moment the adapter reports the delete; a loading dialog
     * stays up until the success callback dismisses it.
     */
    private void deleteMessage(final int position) {
        final MessageModel message = messages.get(position);
        showLoadingWithMessage(getString(R.string.loading_delete_message));
        ApiRequests.getData(MessageDeleteRequest.buildParams(
                user.getUser_id(), message.getId()))
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Removes the item picked when deletion started, wherever it now sits.
                        messages.remove(message);
                        adapter.notifyDataSetChanged();
                        dismissLoading();
                        ToastUtils.show(MessageActivity.this, getString(R.string.activity_message_delete_success));
                    }
                }, errorHandler);
    }

    private void loadMessages() {
        ApiRequests.requestPagedList(MessageListRequest.buildParams(user.getUser_id(), page), MessageModel.class)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<List<MessageModel>>() {
                    @Override
                    public void call(List<MessageModel> list) {
                        // On every successful response the refresh indicator stops and a
                        // LoadFinishedEvent is posted, before any list handling.
                        prScrollView.onRefreshComplete();
                        EventDispatcherHolder.getInstance().post(new LoadFinishedEvent());
                        // A first page replaces the list. An empty first page still rebinds the
                        // adapter so the cleared list is drawn, then shows the empty text and
                        // turns off pull-up.
                        if (page == 1) {
                            messages.clear();
                            if (CollectionUtil.isEmpty(list)) {
                                setupAdapter();
                                textEmpty.setVisibility(View.VISIBLE);
                                prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                return;
                            }
                        }
                        textEmpty.setVisibility(View.GONE);
                        messages.addAll(list);
                        setupAdapter();
                        // a short page means there is nothing more to load
                        if (list.size() < 30) {
                            // Example: a page of 12 adds the footer and leaves only pull-down; a
                            // full page of 30 keeps both directions on, so the next pull-up asks
                            // for the following page.
                            adapter.addFooterView(footView);
                            prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        prScrollView.onRefreshComplete();
                        // A failed later page is asked for again by the next pull-up.
                        if (page > 1) page--;
                        // The empty text appears only when nothing is loaded, so a failed later
                        // page leaves the items already shown.
                        if (CollectionUtil.isEmpty(messages)) {
                            textEmpty.setVisibility(View.VISIBLE);
                            prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        handleError(throwable);
                    }
                });
    }

    /**
     * The first call creates the layout manager, the adapter and the delete listener; later calls
     * only notify, so the listener is attached once.
     */
    private void setupAdapter() {
        if (adapter == null) {
            NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(this);
            rvMessage.setLayoutManager(manager);
            adapter = new MessageAdapter(messages);
            rvMessage.setAdapter(adapter);
            adapter.setDeleteListener(new OnItemDeleteListener() {
                @Override
                public void onItemDelete(int position) {
                    deleteMessage(position);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_message);
    }

    @Override
    protected void initViews() {
        textTitle.setText(getString(R.string.message));
        messages = new ArrayList<>();
        user = UserPrefs.getInstance().getUserInfo();
        // Footer that marks the end of the list; it is added after a short page and removed on the
        // next pull-down.
        footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);
        setupAdapter();

        // The first load starts 300 ms later, when the scroll view is put into its refreshing
        // state.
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
                finish();
            }
        });

        prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                page = 1;
                // Pull-down turns pull-up back on and removes the end footer, undoing what a short
                // last page set.
                prScrollView.setMode(PullToRefreshBase.Mode.BOTH);
                if (adapter != null) adapter.removeFooterView();
                loadMessages();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // Advances the page before requesting it; a failed request steps it back.
                page++;
                loadMessages();
            }
        });
    }
}
