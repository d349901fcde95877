/*
 * Connects MainActivity to its layout. The constructor looks up each required view, sends clicks
 * on five views to MainActivity.onClick through debouncing listeners, and fills the views and
 * imgBottoms lists. The five clickable views are kept in fields so that unbind can detach their
 * listeners. unbind may be called only once; a second call throws.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks this binding as spent.
     */
    private MainActivity target;

    private View viewHabit;

    private View viewTree;

    private View viewGoods;

    private View viewMine;

    private View viewHome;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the string names the
        // bound member in that error message.
        view = Utils.findRequiredView(source, R.id.rl_habit, "method 'onClick'");
        viewHabit = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, then
        // forwards the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tree, "method 'onClick'");
        viewTree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_goods, "method 'onClick'");
        viewGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine, "method 'onClick'");
        viewMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_home, "method 'onClick'");
        viewHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The order here fixes the tab index: habit 0, tree 1, goods 2 and mine 3, the same order
        // as MainActivity's icon arrays.
        target.views = Utils.listOf(
                Utils.findRequiredView(source, R.id.view_habit, "field 'views'"), 
                Utils.findRequiredView(source, R.id.view_tree, "field 'views'"), 
                Utils.findRequiredView(source, R.id.view_goods, "field 'views'"), 
                Utils.findRequiredView(source, R.id.view_mine, "field 'views'"));
        target.imgBottoms = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.img_habit, "field 'imgBottoms'", ImageView.class), 
                Utils.findRequiredViewAsType(source, R.id.img_tree, "field 'imgBottoms'", ImageView.class), 
                Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgBottoms'", ImageView.class), 
                Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'imgBottoms'", ImageView.class));
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The target is read into a local and the field is nulled first, so a repeated unbind
        // fails at once instead of clearing a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.views = null;
        target.imgBottoms = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        viewHabit.setOnClickListener(null);
        viewHabit = null;
        viewTree.setOnClickListener(null);
        viewTree = null;
        viewGoods.setOnClickListener(null);
        viewGoods = null;
        viewMine.setOnClickListener(null);
        viewMine = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
    }
}
