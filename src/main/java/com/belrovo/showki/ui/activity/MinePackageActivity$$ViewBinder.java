package com.belrovo.showki.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;

public class MinePackageActivity$$ViewBinder<T extends MinePackageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new PackageUnbinder<>(target, finder, source);
  }

  protected static class PackageUnbinder<T extends MinePackageActivity> implements Unbinder {
    protected T target;

    protected PackageUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Fails if the id is missing or the view has another type. The description string names the
      // field in that error.
      target.imgBack = finder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
      target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
      target.textActionbarRightTitle = finder.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
      target.rvPet = finder.findRequiredViewAsType(source, R.id.rv_pet, "field 'rvPet'", RecyclerView.class);
      target.textEmpty = finder.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
      target.prScrollView = finder.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run only once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgBack = null;
      target.textTitle = null;
      target.textActionbarRightTitle = null;
      target.rvPet = null;
      target.textEmpty = null;
      target.prScrollView = null;

      // A null target marks this binder as already unbound.
      this.target = null;
    }
  }
}
