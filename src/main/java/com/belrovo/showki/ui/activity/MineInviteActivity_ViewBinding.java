/*
 * Binds eight views of MineInviteActivity's layout into the activity's fields and clears them on
 * unbind. The outer class only creates an InviteUnbinder and forwards unbind to it. The inner
 * binder keeps the activity reference and does both jobs. All lookups run in the constructor, so a
 * missing or wrongly typed view fails at bind time.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;

public class MineInviteActivity_ViewBinding implements Unbinder {
  /**
   * Final and set once, so every unbind call reaches the same inner binder and its one-time check.
   */
  private final Unbinder unbinder;

  public MineInviteActivity_ViewBinding(MineInviteActivity target, View source) {
    // The diamond infers MineInviteActivity as T.
    unbinder = new InviteUnbinder<>(target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }

  protected static class InviteUnbinder<T extends MineInviteActivity> implements Unbinder {
    protected T target;

    protected InviteUnbinder(T target, View source) {
      // Stored before the lookups; unbind later clears the fields through this reference.
      this.target = target;

      // Fails if the id is missing or the view has another type. The description string names the
      // field in that error.
      target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
      // Lookups run in order, so if one throws, the fields assigned before it stay set on the
      // activity.
      target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
      target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rvInvite'", RecyclerView.class);
      target.textInviteCode = Utils.findRequiredViewAsType(source, R.id.text_invite_code, "field 'textInviteCode'", TextView.class);
      target.textInviteLevel = Utils.findRequiredViewAsType(source, R.id.text_invite_level, "field 'textInviteLevel'", TextView.class);
      target.textInviteFriend = Utils.findRequiredViewAsType(source, R.id.text_invite_friend, "field 'textInviteFriend'", TextView.class);
      target.textInviteEfficiency = Utils.findRequiredViewAsType(source, R.id.text_invite_efficiency, "field 'textInviteEfficiency'", TextView.class);
      target.prScrollView = Utils.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run only once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling each field drops the activity's references to these views.
      target.imgBack = null;
      target.textTitle = null;
      target.rvInvite = null;
      target.textInviteCode = null;
      target.textInviteLevel = null;
      target.textInviteFriend = null;
      target.textInviteEfficiency = null;
      target.prScrollView = null;

      // A null target marks this binder as already unbound.
      this.target = null;
    }
  }
}
