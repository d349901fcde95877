/*
 * Shows a centered tipping popup where the user picks one of three amounts (1, 3 or 5) and
 * confirms it. The constructor gives each amount image a ShineOptionClickListener, which moves the
 * selected drawable between the images and records the choice in selectedShine. The give button
 * reads that field, posts a ShineEvent with it through the shared event dispatcher and closes the
 * popup. The close image dismisses without posting anything.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;

import unnamed.BaseActivity;
import unnamed.BasePopup;
import unnamed.EventDispatcherHolder;
import unnamed.ShineEvent;

/**
 * 打赏弹窗
 */
public class GiveShinePop extends BasePopup {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.img_shine_one)
    ImageView imgShineOne;
    @BindView(R.id.img_shine_three)
    ImageView imgShineThree;
    @BindView(R.id.img_shine_five)
    ImageView imgShineFive;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.text_give_shine)
    TextView textGiveShine;
    @BindView(R.id.img_close)
    ImageView imgClose;

    private final int shineOneValue = 1;
    private final int shineThreeValue = 3;
    private final int shineFiveValue = 5;
    /**
     * Starts at 1, so confirming without tapping any amount posts a ShineEvent of 1.
     */
    private int selectedShine = shineOneValue;

    public GiveShinePop(BaseActivity activity) {
        super(activity);
        setAnimationStyle(R.style.Pop_Center_Style);
        bindShineListeners();
    }

    private void bindShineListeners() {
        // The three image fields must already be bound when the constructor body reaches this
        // point, otherwise these calls throw.
        imgShineOne.setOnClickListener(new ShineOptionClickListener(shineOneValue));
        imgShineThree.setOnClickListener(new ShineOptionClickListener(shineThreeValue));
        imgShineFive.setOnClickListener(new ShineOptionClickListener(shineFiveValue));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_give_shine;
    }

    @Override
    protected void initViews() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        textGiveShine.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //发出打赏事件
                EventDispatcherHolder.getInstance().post(new ShineEvent(selectedShine));
                // The popup closes only after the event carrying the current selectedShine has
                // been posted.
                dismiss();
            }
        });
    }

    /**
     * Each instance remembers one amount; tapping its image unmarks the previous selection and
     * marks this one.
     */
    private class ShineOptionClickListener implements View.OnClickListener {
        private int shineValue;

        public ShineOptionClickListener(int shineValue) {
            this.shineValue = shineValue;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Tapping the amount that is already selected does nothing. Example: with 1 selected,
            // tapping the five image sets imgShineOne to ic_unselected, selectedShine to 5, then
            // imgShineFive to ic_selected.
            if (selectedShine != shineValue) {
                //原来选中的变为未选中
                if (selectedShine == shineOneValue) {
                    imgShineOne.setImageResource(R.drawable.ic_unselected);
                } else if (selectedShine == shineThreeValue) {
                    imgShineThree.setImageResource(R.drawable.ic_unselected);
                } else {
                    // Any value other than 1 or 3 falls through to the five image.
                    imgShineFive.setImageResource(R.drawable.ic_unselected);
                }

                selectedShine = shineValue;

                //选中的改为选中
                if (selectedShine == shineOneValue) {
                    imgShineOne.setImageResource(R.drawable.ic_selected);
                } else if (selectedShine == shineThreeValue) {
                    imgShineThree.setImageResource(R.drawable.ic_selected);
                } else {
                    imgShineFive.setImageResource(R.drawable.ic_selected);
                }
            }
        }
    }
}
