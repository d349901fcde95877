/*
 * Shows a life-tree upgrade popup from an OwnTreeModel. Remaining time and the sunshine needed are
 * formatted into text and turn primary once met, a habit line appears at every fourth grade, and
 * an upgrade button appears only when all conditions hold. Tapping upgrade dismisses the popup and
 * posts an UpgradeTreeEvent to the shared event dispatcher; the close icon only dismisses. The
 * constructor fills the views, so the bound fields must be set once super(activity) returns.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.OwnTreeModel;

import unnamed.BaseActivity;
import unnamed.BasePopup;
import unnamed.EventDispatcherHolder;
import unnamed.UpgradeTreeEvent;

public class UpgradeTreePop extends BasePopup {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.text_duration)
    TextView textTime;
    @BindView(R.id.text_need_sunshine)
    TextView textNeedSunshine;
    @BindView(R.id.text_habit)
    TextView textHabit;
    @BindView(R.id.text_upgrade)
    TextView textUpgrade;

    /**
     * Resolved once per popup from the application's resources, not from the activity.
     */
    private final int colorPrimary = App.getInstance().getResources().getColor(R.color.colorPrimary);
    private final int colorBlack = App.getInstance().getResources().getColor(R.color.black);

    private OwnTreeModel treeModel;

    public UpgradeTreePop(BaseActivity activity, OwnTreeModel treeModel) {
        super(activity);
        this.treeModel = treeModel;
        bindTreeInfo();
    }

    private void bindTreeInfo() {
        textTime.setText(String.format(activity.getString(R.string.activity_my_life_tree_pop_time), treeModel.getTree_duration()));
        textNeedSunshine.setText(String.format(activity.getString(R.string.activity_my_life_tree_pop_need_sunshine), treeModel.getTree_shine()));
        // A duration of zero or less counts as met and turns the time primary; any positive value
        // stays black.
        if (treeModel.getTree_duration() <= 0) {
            textTime.setTextColor(colorPrimary);
        } else {
            textTime.setTextColor(colorBlack);
        }
        // Sunshine is met when the owned shine reaches the tree's required shine; an equal value
        // counts as met.
        if (treeModel.getShine() >= treeModel.getTree_shine()) {
            textNeedSunshine.setTextColor(colorPrimary);
        } else {
            textNeedSunshine.setTextColor(colorBlack);
        }
        // Hidden first, so the button stays hidden unless the check at the end passes.
        textUpgrade.setVisibility(View.GONE);

        int grade = treeModel.getTree_grade();
        int habit = treeModel.getTree_habit();
        // Grades 0, 4, 8 and so on need a habit: for grade 8 the text shows (8 / 4) + 1 = 3, while
        // grade 7 hides the line.
        boolean isUpgradeCondition = grade % 4 == 0;
        if (isUpgradeCondition) {
            textHabit.setVisibility(View.VISIBLE);
            textHabit.setText(String.format(activity.getString(R.string.activity_my_life_tree_pop_habit), (grade / 4) + 1));
        } else {
            textHabit.setVisibility(View.GONE);
        }
        // All three must hold: time met, sunshine met, and habit * 4 > grade. For grade 8, habit 3
        // gives 12 > 8 and shows the button, while habit 2 gives 8 > 8 and keeps it hidden. This
        // check does not depend on grade being a multiple of four.
        if (treeModel.getTree_duration() <= 0 && treeModel.getShine() >= treeModel.getTree_shine() && habit * 4 > grade) {
            textUpgrade.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_my_life_tree;
    }

    @Override
    protected void initViews() {
        textUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // jump upgrade
                dismiss();
                // Posted after dismiss(), with no constructor arguments, through the dispatcher
                // singleton.
                EventDispatcherHolder.getInstance().post(new UpgradeTreeEvent());
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }
}
