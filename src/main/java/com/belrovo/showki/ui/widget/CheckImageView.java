/*
 * An image view that works as a check box. It shows one of two drawables for its checked flag,
 * toggles on click, and reports every setChecked call to an optional listener. By default a click
 * can only check it; unchecking by click needs setCanCancelCheck(true), while setChecked works
 * both ways.
 */
package com.belrovo.showki.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;

/**
 * 自定义带有选中和未选中效果的ImageView
 */
public class CheckImageView extends AppCompatImageView {

    private OnCheckChangeListener checkChangeListener;
    private boolean checked;
    /**
     * While false, a click on an already checked view does nothing, which makes the view a one-way
     * selection.
     */
    private boolean canCancelCheck = false;

    public CheckImageView(Context context) {
        this(context, null);
    }

    public CheckImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This runs before any listener can be registered, so it sets the unchecked image without
        // a callback.
        setChecked(false);
        setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The view toggles when it is unchecked, or when it is checked and cancelling is
                // allowed.
                if(canCancelCheck || !checked) {
                    setChecked(!checked);
                }
            }
        });
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setCanCancelCheck(boolean canCancelCheck) {
        this.canCancelCheck = canCancelCheck;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if(checked) {
            setImageResource(R.drawable.ic_selected);
        } else {
            setImageResource(R.drawable.ic_unselected);
        }

        // The listener fires on every call, even when the value does not change.
        if(checkChangeListener != null) {
            checkChangeListener.onCheckChanged(checked);
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.checkChangeListener = listener;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean checked);
    }
}
