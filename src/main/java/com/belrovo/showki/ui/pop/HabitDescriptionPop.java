/*
 * Shows a centered, static description popup whose only behaviour is closing when its close image
 * is tapped; the layout supplies all content and initViews wires the single listener.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;

import unnamed.BaseActivity;
import unnamed.BasePopup;

/**
 * 习惯描述弹窗
 */
public class HabitDescriptionPop extends BasePopup {
    @BindView(R.id.img_close)
    ImageView imgClose;

    public HabitDescriptionPop(BaseActivity activity) {
        super(activity);
        setAnimationStyle(R.style.Pop_Center_Style);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_habit_description;
    }

    @Override
    protected void initViews() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Dismissal is the only effect; nothing is posted or handed back to the host.
                dismiss();
            }
        });
    }
}
