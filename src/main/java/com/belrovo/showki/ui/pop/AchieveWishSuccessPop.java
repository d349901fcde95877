/*
 * A centered popup that tells the user the wish was achieved, naming its owner, and closes when
 * confirm is tapped. The text is set in the constructor, and the confirm listener is set in
 * initViews.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;

import unnamed.BaseActivity;
import unnamed.BasePopup;

/**
 * 帮TA实现心愿成功弹窗，显示心愿主人的名字
 */
public class AchieveWishSuccessPop extends BasePopup {
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.text_confirm)
    TextView textConfirm;

    public AchieveWishSuccessPop(BaseActivity activity, String name) {
        super(activity);
        setAnimationStyle(R.style.Pop_Center_Style);
        // Relies on the views being bound once super returns; name fills the string resource's
        // format argument.
        textContent.setText(activity.getString(R.string.pop_achieve_wish_success, name));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_achieve_wish_success;
    }

    @Override
    protected void initViews() {
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO analytics SDK before the popup closes.
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }
}
