/*
 * Looks up each bound view of HabitDetailActivity under a source view in the constructor and
 * assigns it to the matching field. unbind sets every one of those fields back to null. The
 * binding must be built before the fields are used, and unbind can run only once.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.HorizontalProgressView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of HabitDetailActivity and routes clicks on text_sign to sign through a
 * DebouncingOnClickListener.
 */
public class HabitDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check there rejects a second call.
     */
    private HabitDetailActivity target;

    /**
     * The text_sign view, kept only so unbind can detach its click listener.
     */
    private View signView;

    /**
     * Each required lookup throws IllegalStateException with the quoted field description if its
     * id is missing from source or the view has another type, so a mismatched layout fails during
     * binding.
     */
    public HabitDetailActivity_ViewBinding(final HabitDetailActivity target, View source) {
        this.target = target;

        View view;
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textActionbarRightTitle = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
        // Fetched as a plain View first because the same view feeds both the typed field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.text_sign, "field 'textSign' and method 'sign'");
        target.textSign = Utils.castView(view, R.id.text_sign, "field 'textSign'", TextView.class);
        signView = view;
        // Debouncing ignores further clicks until a runnable it posted has run, so a quick double
        // tap reaches sign only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.sign();
            }
        });
        target.textDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'textDay'", TextView.class);
        target.hpProgress = Utils.findRequiredViewAsType(source, R.id.hp_progress, "field 'hpProgress'", HorizontalProgressView.class);
        target.textProgress = Utils.findRequiredViewAsType(source, R.id.text_progress, "field 'textProgress'", TextView.class);
        target.textTargetTime = Utils.findRequiredViewAsType(source, R.id.text_target_time, "field 'textTargetTime'", TextView.class);
        target.textUnit = Utils.findRequiredViewAsType(source, R.id.text_unit, "field 'textUnit'", TextView.class);
        target.textLog = Utils.findRequiredViewAsType(source, R.id.text_log, "field 'textLog'", TextView.class);
        target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HabitDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.textTitle = null;
        target.textActionbarRightTitle = null;
        target.textSign = null;
        target.textDay = null;
        target.hpProgress = null;
        target.textProgress = null;
        target.textTargetTime = null;
        target.textUnit = null;
        target.textLog = null;
        target.textState = null;
        target.llParent = null;

        // Removing the listener drops the anonymous class, which holds the target it captured in
        // the constructor.
        signView.setOnClickListener(null);
        signView = null;
    }
}
