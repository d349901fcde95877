/*
 * Connects RechargeActivity to its layout. The constructor fills seven single-view fields and the
 * five-item textDefaults list, and it sends text_determine clicks through a debouncing listener to
 * recharge(). unbind() nulls every bound field and detaches that listener, and a second call
 * throws.
 */
package com.belrovo.showki.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.CheckImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * Kept so unbind() can remove the click listener from the confirm view.
     */
    private View viewDetermine;

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.editCustomize = Utils.findRequiredViewAsType(source, R.id.edit_customize, "field 'editCustomize'", EditText.class);
        target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        target.ckAlipay = Utils.findRequiredViewAsType(source, R.id.ck_alipay, "field 'ckAlipay'", CheckImageView.class);
        target.rlWechatPay = Utils.findRequiredViewAsType(source, R.id.rl_wechat_pay, "field 'rlWechatPay'", RelativeLayout.class);
        target.ckWechatPay = Utils.findRequiredViewAsType(source, R.id.ck_wechat_pay, "field 'ckWechatPay'", CheckImageView.class);
        view = Utils.findRequiredView(source, R.id.text_determine, "method 'recharge'");
        viewDetermine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.recharge();
            }
        });
        // The list order gives each TextView its index in textDefaults, and that index is the one
        // AmountClickListener and amounts use. For example, text_three sits at index 2, which
        // means 50.
        target.textDefaults = Utils.listOf(new TextView[] {
            Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textDefaults'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textDefaults'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.text_three, "field 'textDefaults'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.text_four, "field 'textDefaults'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.text_five, "field 'textDefaults'", TextView.class)
        });
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // target is cleared on the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.textTitle = null;
        target.editCustomize = null;
        target.rlAlipay = null;
        target.ckAlipay = null;
        target.rlWechatPay = null;
        target.ckWechatPay = null;
        target.textDefaults = null;

        viewDetermine.setOnClickListener(null);
        viewDetermine = null;
    }
}
