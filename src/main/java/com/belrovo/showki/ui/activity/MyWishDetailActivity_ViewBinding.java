/*
 * Binds MyWishDetailActivity's views from a root view and connects the into-wallet button to the
 * activity's intoWallet method. Each lookup stores the view directly in the activity's field,
 * checking that the id exists and that the view has the expected type. Only the into-wallet view
 * gets a listener, so it alone is also kept here. That lets unbind remove its listener after
 * clearing every field it set. A second unbind throws IllegalStateException.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyWishDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeat call.
   */
  private MyWishDetailActivity target;

  private View viewTextIntoWallet;

  public MyWishDetailActivity_ViewBinding(final MyWishDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class, and fails if
    // either step fails.
    target.prScrollView = Utils.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
    // imgBack gets no listener here; the activity sets its own in initData.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    target.textConduct = Utils.findRequiredViewAsType(source, R.id.text_conduct, "field 'textConduct'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textGoodName = Utils.findRequiredViewAsType(source, R.id.text_good_name, "field 'textGoodName'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.rlGood = Utils.findRequiredViewAsType(source, R.id.rl_good, "field 'rlGood'", RelativeLayout.class);
    target.textWishGold = Utils.findRequiredViewAsType(source, R.id.text_wish_gold, "field 'textWishGold'", TextView.class);
    target.textCollect = Utils.findRequiredViewAsType(source, R.id.text_collect, "field 'textCollect'", TextView.class);
    target.textFriendJoin = Utils.findRequiredViewAsType(source, R.id.text_friend_join, "field 'textFriendJoin'", TextView.class);
    // Looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.text_into_wallet, "field 'textIntoWallet' and method 'intoWallet'");
    target.textIntoWallet = Utils.castView(view, R.id.text_into_wallet, "field 'textIntoWallet'", TextView.class);
    viewTextIntoWallet = view;
    // A debounced click calls intoWallet with no argument, because that method takes no view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intoWallet();
      }
    });
    target.rvDiscuss = Utils.findRequiredViewAsType(source, R.id.rv_discuss, "field 'rvDiscuss'", RecyclerView.class);
    // textLoadMore and prScrollView get their listeners from the activity's initData, not from
    // this binding.
    target.textLoadMore = Utils.findRequiredViewAsType(source, R.id.text_load_more, "field 'textLoadMore'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.llDiscuss = Utils.findRequiredViewAsType(source, R.id.ll_discuss, "field 'llDiscuss'", LinearLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyWishDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the activity holds no views after unbind.
    target.prScrollView = null;
    target.imgBack = null;
    target.textTitle = null;
    target.imgGood = null;
    target.textConduct = null;
    target.textTime = null;
    target.textGoodName = null;
    target.textNumber = null;
    target.rlGood = null;
    target.textWishGold = null;
    target.textCollect = null;
    target.textFriendJoin = null;
    target.textIntoWallet = null;
    target.rvDiscuss = null;
    target.textLoadMore = null;
    target.textMessage = null;
    target.llDiscuss = null;
    target.llMessage = null;

    // Detaching the listener drops its reference to the activity.
    viewTextIntoWallet.setOnClickListener(null);
    viewTextIntoWallet = null;
  }
}
