package com.belrovo.showki.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;

public class MineInviteActivity$$ViewBinder<T extends MineInviteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InviteUnbinder<>(target, finder, source);
  }

  protected static class InviteUnbinder<T extends MineInviteActivity> implements Unbinder {
    protected T target;

    protected InviteUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Fails if the id is missing or the view has another type. The description string names the
      // field in that error.
      target.imgBack = finder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
      target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
      target.rvInvite = finder.findRequiredViewAsType(source, R.id.rv_invite, "field 'rvInvite'", RecyclerView.class);
      target.textInviteCode = finder.findRequiredViewAsType(source, R.id.text_invite_code, "field 'textInviteCode'", TextView.class);
      target.textInviteLevel = finder.findRequiredViewAsType(source, R.id.text_invite_level, "field 'textInviteLevel'", TextView.class);
      target.textInviteFriend = finder.findRequiredViewAsType(source, R.id.text_invite_friend, "field 'textInviteFriend'", TextView.class);
      target.textInviteEfficiency = finder.findRequiredViewAsType(source, R.id.text_invite_efficiency, "field 'textInviteEfficiency'", TextView.class);
      target.prScrollView = finder.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run only once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
