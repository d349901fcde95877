/*
 * A centered popup offering three arrow counts: 1, 5 and 10. Each option's listener records its
 * value in selectedValue and moves the highlight, so exactly one option is selected. Confirm hands
 * the stored value to the listener, signals confirm and closes. The option listeners are set in
 * the constructor and the confirm listener in initViews.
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
import unnamed.CupidListener;

/**
 * 丘比特之箭弹窗：选择陌生人可助力的箭数（1、5、10），确定后回调所选箭数
 */
public class CupidPop extends BasePopup {
    @BindView(R.id.text_cupid_one)
    TextView textCupidOne;
    @BindView(R.id.text_cupid_five)
    TextView textCupidFive;
    @BindView(R.id.text_cupid_ten)
    TextView textCupidTen;
    @BindView(R.id.text_confirm)
    TextView textConfirm;

    /**
     * Called only from the confirm button.
     */
    private CupidListener listener;
    /**
     * Starts on the first option, so confirming without a tap sends 1.
     */
    private int selectedValue = 1;

    public CupidPop(BaseActivity activity, CupidListener listener) {
        super(activity);
        this.listener = listener;
        setAnimationStyle(R.style.Pop_Center_Style);
        textCupidOne.setOnClickListener(new CupidOptionClickListener(1));
        textCupidFive.setOnClickListener(new CupidOptionClickListener(5));
        textCupidTen.setOnClickListener(new CupidOptionClickListener(10));
        // Highlights the option that matches the starting selectedValue.
        textCupidOne.setSelected(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_cupid;
    }

    @Override
    protected void initViews() {
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The count is delivered before onConfirm, so the listener already has it when
                // confirm runs.
                listener.onCupidSelected(selectedValue);
                listener.onConfirm();
                dismiss();
            }
        });
    }

    private class CupidOptionClickListener implements View.OnClickListener {
        private int value;

        CupidOptionClickListener(int value) {
            this.value = value;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // This inner class writes the outer popup's field. Tapping the 5 option, for example,
            // sets selectedValue to 5, selects textCupidFive and deselects the other two.
            selectedValue = value;
            textCupidOne.setSelected(v == textCupidOne);
            textCupidFive.setSelected(v == textCupidFive);
            textCupidTen.setSelected(v == textCupidTen);
        }
    }
}
