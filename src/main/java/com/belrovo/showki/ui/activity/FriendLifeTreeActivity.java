/*
 * Shows a friend's tree counters and a paged list of activity records, and lets the current user
 * water, fertilize, comment on or give sunshine to that tree. initViews reads the friend from the
 * intent and starts a pull-to-refresh 300 ms later; the listener set in initData then loads the
 * tree and page 1 of the list, either from the cache or from the network. Each action sends its
 * request through ApiRequests.getData, and on success it reloads the tree from the network,
 * restarts the list at page 1, or both. pageIndex is shared by refreshDynamics, loadDynamics and
 * its error handler, and refreshed is shared by the comment popup's dismiss callback and the
 * comment request. The event bus registration made in initViews is undone in onDestroy.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;
import com.belrovo.showki.TreeImages;
import com.belrovo.showki.model.DynamicModel;
import com.belrovo.showki.model.FriendInfoModel;
import com.belrovo.showki.model.OwnTreeModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.adapter.DynamicAdapter;
import com.belrovo.showki.ui.pop.GiveShinePop;
import com.belrovo.showki.ui.widget.CircleProgressView;
import com.belrovo.showki.ui.widget.RoundRectDrawable;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CloseAllEvent;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.GiveShineRequest;
import unnamed.GiveShineSuccessEvent;
import unnamed.ImageLoader;
import unnamed.NetworkUtil;
import unnamed.OwnTreeRequest;
import unnamed.ShineEvent;
import com.squareup.otto.Subscribe;
import unnamed.ToastUtils;
import unnamed.TreeWaterParams;
import unnamed.UserPrefs;
import unnamed.WaterOwnRequest;

public class FriendLifeTreeActivity extends BaseActivity
{
  @BindView(R.id.img_back) ImageView imgBack;
  @BindView(R.id.pr_scrollView) PullToRefreshNestedScrollView prScrollView;
  @BindView(R.id.text_title) TextView textTitle;
  @BindView(R.id.text_actionbar_right_title) TextView textButterfly;
  @BindView(R.id.img_tree) ImageView imgTree;
  @BindView(R.id.img_avatar) RoundedImageView imgAvatar;
  @BindView(R.id.text_life_value) TextView textLifeValue;
  @BindView(R.id.text_sunshine_value) TextView textSunshineValue;
  @BindView(R.id.text_wish_value) TextView textWishValue;
  @BindView(R.id.text_tree_show) TextView textTreeShow;
  @BindView(R.id.rv_dynamic) RecyclerView rvDynamic;
  @BindView(R.id.text_empty) TextView textEmpty;
  @BindView(R.id.cp_progress) CircleProgressView circleProgressView;

  private final String TAG = getClass().getName();
  private FriendInfoModel friendInfo;
  private EditText editSend;
  private ImageView imgSend;

  private List<DynamicModel> dynamics;
  private DynamicAdapter dynamicAdapter;
  private UserInfoModel currentUser;
  /**
   * Time in ms of the last showLeaveWordPop, or 0 if the popup was never shown;
   * dismissLeaveWordPop ignores calls within popupDelay of it.
   */
  private long lastPopupTime = 0;
  private final long popupDelay = 1000;
  private PopupWindow leaveWordPop;
  private GiveShinePop giveShinePop;
  /**
   * 1-based page number that the next loadDynamics call requests; on failure it is moved back by
   * one.
   */
  private int pageIndex = 1;
  /**
   * Shared by the popup's dismiss callback and the comment request's success callback: the first
   * to run sets it true, and the second sees true and restarts the list.
   */
  private boolean refreshed = false;

  /**
   * Inflated once and added to the adapter as the end-of-list footer when a page is short or
   * empty.
   */
  private View footView;

  /**
   * Sends action code 2 for this friend; on success it restarts the list at page 1 and reloads the
   * tree from the network, and failures go to errorHandler.
   */
  @OnClick(R.id.img_apply_fertilizer) public void applyFertilizer()
  {
    if (checkNetwork())
    {
      showLoadingWithMessage(getString(R.string.loading_fertilization));
      ApiRequests.getData(
          TreeWaterParams.buildTreeWaterParams(currentUser.getUser_id(), friendInfo.getUser_id(),
              2, null)).compose(bindToLifecycle()).subscribe(
          new Action1<Object>()
          {
            @Override public void call(Object baseModel)
            {
              refreshDynamics(true);
              reloadTree();
              dismissLoading();
              ToastUtils.show(FriendLifeTreeActivity.this,
                  getString(R.string.apply_fertilizer_success));
            }
          }, errorHandler);
    }
  }

  /**
   * Same flow as applyFertilizer, but with action code 1 and a different toast.
   */
  @OnClick(R.id.img_watering) public void watering()
  {
    if (checkNetwork())
    {
      showLoadingWithMessage(getString(R.string.loading_watering));
      ApiRequests.getData(
          TreeWaterParams.buildTreeWaterParams(currentUser.getUser_id(), friendInfo.getUser_id(),
              1, null)).compose(bindToLifecycle()).subscribe(
          new Action1<Object>()
          {
            @Override public void call(Object baseModel)
            {
              refreshDynamics(true);
              reloadTree();
              dismissLoading();
              ToastUtils.show(FriendLifeTreeActivity.this, getString(R.string.watering_success));
            }
          }, errorHandler);
    }
  }

  @OnClick(R.id.img_leave_word) public void leaveWord()
  {
    // Cleared on every open so the dismiss callback and a later successful send each run at most
    // one list refresh between them.
    refreshed = false;
    showLeaveWordPop();
  }

  @OnClick(R.id.img_sunshine) public void giveSunshine()
  {
    // A new popup is built on each click; imgBack only supplies the window for showAtLocation.
    giveShinePop = new GiveShinePop(this);
    giveShinePop.showAtLocation(imgBack, Gravity.CENTER, 0, 0);
  }

  @OnClick(R.id.img_wish) public void friendWish()
  {
    FriendWishListActivity.start(this, friendInfo);
  }

  /**
   * Otto delivers ShineEvent here while the activity is registered, which is from initViews until
   * onDestroy. Unlike the click actions, it runs no network check first. On success it posts
   * GiveShineSuccessEvent and reloads only the tree, not the list.
   */
  @Subscribe public void giveShine(ShineEvent event)
  {
    showLoading();
    ApiRequests.getData(
        GiveShineRequest.buildParams(currentUser.getUser_id(), friendInfo.getUser_id(),
            event.getValue())).compose(bindToLifecycle()).subscribe(
        new Action1<Object>()
        {
          @Override public void call(Object stateModel)
          {
            EventDispatcherHolder.getInstance().post(new GiveShineSuccessEvent());
            reloadTree();
            dismissLoading();
            ToastUtils.show(FriendLifeTreeActivity.this,
                getString(R.string.activity_friend_life_tree_give_shine_success));
          }
        }, errorHandler);
  }

  @Override protected int getLayoutId()
  {
    return R.layout.activity_friend_life_tree;
  }

  @Override protected void initViews()
  {
    // Registration comes before the post so this activity is on the bus for the whole time it is
    // shown.
    EventDispatcherHolder.getInstance().register(this);
    EventDispatcherHolder.getInstance().post(new CloseAllEvent());
    // The key must match the one written in start(); friendInfo is used without a null check just
    // below and in every request.
    friendInfo = (FriendInfoModel) getIntent().getSerializableExtra("key_friend_info");
    textTitle.setText(
        String.format(getString(R.string.activity_friend_life_tree_title), friendInfo.getName()));
    textButterfly.setText(getString(R.string.butterfly));
    currentUser = UserPrefs.getInstance().getUserInfo();
    dynamics = new ArrayList<>();
    footView = getLayoutInflater().inflate(R.layout.load_footview_default, null);

    // rounded background for the tree show text
    final float oneDp = getResources().getDimension(R.dimen.oneDP);
    // oneDp is one dp in pixels, so the radius and stroke are 5 dp, the shadow 3 dp and the padding
    // 0.5 dp.
    RoundRectDrawable drawable = new RoundRectDrawable.Builder().setStyle(2)
        .setCornerRadius(5 * oneDp)
        .setStrokeWidth(5 * oneDp)
        .setShadowRadius(3 * oneDp)
        .setPadding(oneDp / 2)
        .setFillColor(0xff928673)
        .setStrokeColor(0xff28313e)
        .build();
    textTreeShow.setBackgroundDrawable(drawable);

    ImageLoader.loadAvatar(this, imgAvatar, friendInfo.getUser_pic());

    // setRefreshing shows the header and calls the OnRefreshListener2 set in initData, so the
    // first load goes through onPullDownToRefresh.
    prScrollView.postDelayed(new Runnable()
    {
      @Override public void run()
      {
        prScrollView.setRefreshing();
      }
    }, 300);
  }

  @Override protected void initData()
  {
    prScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>()
    {
      @Override public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView)
      {
        // Without a network both loads read the cache. Otherwise pull-up is re-enabled and both
        // loads go straight to the network.
        if (!checkNetworkForRefresh(prScrollView))
        {
          pageIndex = 1;
          loadTree(true);
          loadDynamics(true);
        }
        else
        {
          // A short page may have switched the view to PULL_FROM_START; a fresh network load
          // enables pull-up again.
          prScrollView.setMode(PullToRefreshBase.Mode.BOTH);
          refreshDynamics(true);
          reloadTree();
        }
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView)
      {
        // A further page is requested only when the network is there.
        if (checkNetworkForRefresh(prScrollView))
        {
          refreshDynamics(false);
        }
      }
    });
    imgBack.setOnClickListener(new View.OnClickListener()
    {
      @Override public void onClick(View v)
      {
        finish();
      }
    });
    textButterfly.setOnClickListener(new View.OnClickListener()
    {
      @Override public void onClick(View v)
      {
        ButterflyActivity.startWithFriend(FriendLifeTreeActivity.this, friendInfo);
      }
    });
  }

  @Override protected String getPageName()
  {
    return getString(R.string.statistics_friend_life_tree);
  }

  //=================================================================================================
  //                                     private methods
  //=================================================================================================
  private void showTree(OwnTreeModel ownTreeModel)
  {
    // Counts above 9999 are shown as "1w+": a tree of 12000 shows "1w+", while 500 shows "500".
    textLifeValue.setText(getString(R.string.life_value).concat(" ")
        .concat(String.valueOf(
            ownTreeModel.getTree() > 9999 ? "1w+" : ownTreeModel.getTree())));
    textSunshineValue.setText(getString(R.string.sunshine_value).concat(" ")
        .concat(String.valueOf(
            ownTreeModel.getShine() > 9999 ? "1w+" : ownTreeModel.getShine())));
    textWishValue.setText(getString(R.string.wish_value).concat(" ")
        .concat(String.valueOf(
            ownTreeModel.getWish() > 9999 ? "1w+" : ownTreeModel.getWish())));
    // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift when
    // tree_show is missing.
    if (ownTreeModel.getTree_show() != null)
    {
      textTreeShow.setVisibility(View.VISIBLE);
      textTreeShow.setText(ownTreeModel.getTree_show().getContent());
    }
    else
    {
      textTreeShow.setVisibility(View.INVISIBLE);
    }
    // For level 0 the progress view is not updated and keeps whatever it showed before.
    if (ownTreeModel.getTree_level() > 0)
    {
      circleProgressView.setLevelAndProgress(ownTreeModel.getTree_level(),
          ownTreeModel.getTree_progress()).refreshView();
    }

    float oneDp = getResources().getDimension(R.dimen.oneDP);
    // Top padding is 36 dp for each level below 4: level 1 gives 108 dp, level 3 gives 36 dp and
    // level 4 gives 0.
    float paddingTop = (4 - ownTreeModel.getTree_level()) * (oneDp * 36);
    imgTree.setPadding(0, (int) paddingTop, 0, 0);
    // Both tree_type and tree_level are 1-based indexes into TreeImages.pictures; level 0 shows
    // the level 1 picture.
    imgTree.setImageResource(
        TreeImages.pictures[ownTreeModel.getTree_type() - 1][Math.max(ownTreeModel.getTree_level(), 1) - 1]);
  }

  /**
   * true restarts at page 1 and drops the adapter's footer; false moves to the next page. Either way the
   * request skips the cache.
   */
  private void refreshDynamics(boolean refresh)
  {
    if (refresh)
    {
      pageIndex = 1;
      if (dynamicAdapter != null)
      {
        // Drops the end marker from the previous list; loadDynamics adds it back if the new first
        // page is short.
        dynamicAdapter.removeFooterView();
      }
    }
    else
    {
      // The page moves forward before the request, and the error handler in loadDynamics moves it
      // back if the request fails.
      pageIndex++;
    }
    reloadDynamics();
  }

  /**
   * useCache is passed to requestDataWithCache; on success the loading dialog is dismissed and the
   * model is drawn by showTree.
   */
  private void loadTree(boolean useCache)
  {
    ApiRequests.requestDataWithCache(
        OwnTreeRequest.buildParams(currentUser.getUser_id(), friendInfo.getUser_id()),
        OwnTreeModel.class, useCache)
        .compose(bindToLifecycle())
        .subscribe(new Action1<OwnTreeModel>()
        {
          @Override public void call(OwnTreeModel ownTreeModel)
          {
            dismissLoading();
            showTree(ownTreeModel);
          }
        }, errorHandler);
  }

  /**
   * Loads the page given by pageIndex, where 30 items count as a full page. On page 1 the list is
   * replaced; on later pages items are appended.
   */
  private void loadDynamics(boolean useCache)
  {
    ApiRequests.requestListWithCache(
        WaterOwnRequest.buildParams(currentUser.getUser_id(), friendInfo.getUser_id(), false,
            pageIndex), DynamicModel.class, useCache)
        .compose(bindToLifecycle())
        .subscribe(new Action1<List<DynamicModel>>()
        {
          @Override public void call(List<DynamicModel> dynamicModels)
          {
            dismissLoading();
            prScrollView.onRefreshComplete();
            textEmpty.setVisibility(View.GONE);

            // Clearing only on page 1 makes refresh replace the list and pull-up extend it.
            if (pageIndex == 1)
            {
              dynamics.clear();
            }

            // A page with fewer than 30 items turns off pull-up. For example, 30 items leave
            // pull-up on with no footer, and 12 items turn it off and add the footer.
            if (CollectionUtil.isEmpty(dynamicModels) || dynamicModels.size() < 30)
            {
              prScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            if (!CollectionUtil.isEmpty(dynamicModels))
            {
              dynamics.addAll(dynamicModels);
              refreshAdapter();
              if (dynamicModels.size() < 30)
              {
                // The footer is added only after refreshAdapter has created the adapter, so on
                // page 1 it follows the items just added.
                if (dynamicAdapter != null) dynamicAdapter.addFooterView(footView);
              }
            }
            else
            {
              // An empty page 1 builds or refreshes the adapter over the cleared list and shows
              // the empty text; an empty later page only adds the footer.
              if (pageIndex == 1)
              {
                refreshAdapter();
                textEmpty.setVisibility(View.VISIBLE);
              }
              else
              {
                dynamicAdapter.addFooterView(footView);
              }
            }
          }
        }, new Action1<Throwable>()
        {
          @Override public void call(Throwable throwable)
          {
            // Stops the refresh spinner on failure as well as on success; the error itself goes to
            // handleError.
            prScrollView.onRefreshComplete();
            // A failed later page is asked for again on the next pull up.
            if (pageIndex > 1)
            {
              pageIndex--;
            }
            handleError(throwable);
          }
        });
  }

  /**
   * reloadTree and reloadDynamics always skip the cache; only the offline pull-down path calls
   * loadTree and loadDynamics with true.
   */
  private void reloadTree()
  {
    loadTree(false);
  }

  private void reloadDynamics()
  {
    loadDynamics(false);
  }

  /**
   * The first call sets up the RecyclerView over the dynamics list, and later calls only notify
   * the adapter, so dynamics must be changed in place and not replaced.
   */
  private void refreshAdapter()
  {
    if (dynamicAdapter == null)
    {
      LinearLayoutManager manager = new LinearLayoutManager(this);
      manager.setOrientation(LinearLayoutManager.VERTICAL);
      rvDynamic.setLayoutManager(manager);
      dynamicAdapter = new DynamicAdapter(this, dynamics);
      rvDynamic.setAdapter(dynamicAdapter);
      // With nested scrolling off, the list scrolls inside the outer pull-to-refresh
      // NestedScrollView instead of on its own.
      rvDynamic.setNestedScrollingEnabled(false);
      // This branch runs once, so only one divider decoration is ever added.
      rvDynamic.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }
    else
    {
      dynamicAdapter.notifyDataSetChanged();
    }
  }

  private void dismissLeaveWordPop()
  {
    // For example, a popup shown at time t is not closed by a call at t+600 ms but is closed by
    // one at t+1200 ms.
    if (leaveWordPop != null && leaveWordPop.isShowing() && (lastPopupTime != 0 && (
        System.currentTimeMillis() - lastPopupTime) > popupDelay))
    {
      leaveWordPop.dismiss();
    }
  }

  private void dismissGiveShinePop()
  {
    if (giveShinePop != null && giveShinePop.isShowing())
    {
      giveShinePop.dismiss();
    }
  }

  /**
   * The popup and its listeners are built on the first call only; later calls reuse them and only
   * show the popup again.
   */
  private void showLeaveWordPop()
  {
    if (leaveWordPop == null)
    {
      View view = getLayoutInflater().inflate(R.layout.pop_leave_word, null);
      editSend = (EditText) view.findViewById(R.id.edit_send);
      imgSend = (ImageView) view.findViewById(R.id.img_send);
      leaveWordPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, true);
      // A non-null background lets the popup close on an outside touch or back press on older
      // platform versions.
      leaveWordPop.setBackgroundDrawable(new ColorDrawable());
      leaveWordPop.setFocusable(true);
      leaveWordPop.setAnimationStyle(R.style.Pop_Bottom_Style);

      leaveWordPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      imgSend.setOnClickListener(new View.OnClickListener()
      {
        @Override public void onClick(View view)
        {
          sendComment();
        }
      });
      editSend.setOnEditorActionListener(new TextView.OnEditorActionListener()
      {
        @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
          boolean handle = false;
          if (actionId == EditorInfo.IME_ACTION_SEND)
          {
            sendComment();
            handle = true;
          }
          return handle;
        }
      });

      leaveWordPop.setOnDismissListener(new PopupWindow.OnDismissListener()
      {
        // Restores the window alpha set to 0 before showing and clears the input. After 200 ms it
        // shows the list again and then either refreshes it or sets refreshed, depending on
        // whether the send callback has already run.
        @Override public void onDismiss()
        {
          setBackgroundAlpha(1);
          editSend.setText("");
          rvDynamic.postDelayed(new Runnable()
          {
            @Override public void run()
            {
              editSend.clearFocus();
              rvDynamic.setVisibility(View.VISIBLE);
              if (refreshed)
              {
                refreshDynamics(true);
              }
              else
              {
                refreshed = true;
              }
            }
          }, 200);
        }
      });
    }

    // Paired with setBackgroundAlpha(1) in the dismiss listener.
    setBackgroundAlpha(0);
    leaveWordPop.showAtLocation(imgBack, Gravity.BOTTOM, 0, 0);
    lastPopupTime = System.currentTimeMillis();
    // After 500 ms the list is hidden and the input takes focus; toggleSoftInput shows the
    // keyboard because it is hidden at this point.
    editSend.postDelayed(new Runnable()
    {
      @Override public void run()
      {
        rvDynamic.setVisibility(View.GONE);
        editSend.requestFocus();
        ((InputMethodManager) editSend.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
            .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }, 500);
  }

  /**
   * Sends the popup text as action code 3. Empty text or no network only shows a toast and keeps
   * the popup open.
   */
  private void sendComment()
  {
    // The text is read before dismiss, because the dismiss listener clears editSend.
    final String content = editSend.getText().toString();
    if (TextUtils.isEmpty(content))
    {
      ToastUtils.show(this, getString(R.string.discuss_hint));
    }
    else if (!NetworkUtil.isConnected())
    {
      ToastUtils.show(this, getString(R.string.not_network));
    }
    else
    {
      // Dismissing starts the delayed dismiss callback, which races with the request below; the
      // refreshed flag makes sure only one of them restarts the list.
      leaveWordPop.dismiss();
      showLoadingWithMessage(getString(R.string.loading_add_discuss));
      ApiRequests.getData(
          TreeWaterParams.buildTreeWaterParams(currentUser.getUser_id(), friendInfo.getUser_id(),
              3, content)).compose(bindToLifecycle()).subscribe(
          new Action1()
          {
            @Override public void call(Object o)
            {
              if (refreshed)
              {
                refreshDynamics(true);
              }
              else
              {
                refreshed = true;
              }
              dismissLoading();
            }
          }, errorHandler);
    }
  }

  /**
   * Closing both popups on pause keeps them from staying attached to a window that is no longer in
   * front.
   */
  @Override protected void onPause()
  {
    super.onPause();
    dismissLeaveWordPop();
    dismissGiveShinePop();
  }

  @Override protected void onDestroy()
  {
    super.onDestroy();
    EventDispatcherHolder.getInstance().unregister(this);
  }

  /**
   * Still subject to the popupDelay guard, so a keyboard hide within 1000 ms of opening does not
   * close the popup.
   */
  @Override protected void onKeyboardHide()
  {
    dismissLeaveWordPop();
  }

  /**
   * Puts the friend under the same key that initViews reads back.
   */
  public static void start(Context context, FriendInfoModel friendInfo)
  {
    Intent intent = new Intent(context, FriendLifeTreeActivity.class);
    intent.putExtra("key_friend_info", friendInfo);
    context.startActivity(intent);
  }
}
