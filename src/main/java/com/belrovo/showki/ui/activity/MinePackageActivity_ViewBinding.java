/*
 * Fills six view fields of MinePackageActivity from its layout and nulls them again on unbind. The
 * public class is a thin shell: it builds a PackageUnbinder and hands each unbind call to it. That
 * inner binder holds the activity between the two calls and is the only place the fields are set
 * or cleared.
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

public class MinePackageActivity_ViewBinding implements Unbinder {
  /**
   * Created once in the constructor and never replaced, so unbind always reaches the same binder.
   */
  private final Unbinder unbinder;

  public MinePackageActivity_ViewBinding(MinePackageActivity target, View source) {
    unbinder = new PackageUnbinder<>(target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }

  protected static class PackageUnbinder<T extends MinePackageActivity> implements Unbinder {
    protected T target;

    protected PackageUnbinder(T target, View source) {
      // Kept for unbind, which uses it to reach the fields.
      this.target = target;

      // Fails if the id is missing or the view has another type. The description string names the
      // field in that error.
      target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
      target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
      target.textActionbarRightTitle = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
      // rvPet and textEmpty are looked up like the rest; no listener or adapter is attached here.
      target.rvPet = Utils.findRequiredViewAsType(source, R.id.rv_pet, "field 'rvPet'", RecyclerView.class);
      target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
      target.prScrollView = Utils.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // unbind may run only once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these lines the activity holds none of the six views.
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
