/*
 * Shows the user's habits as rows with a name, today's and improvement figures, a picture and one
 * action button. onBindHolder picks the button's state from the model. A habit without a target
 * offers to set one. A targeted habit that is punch-carded shows an inert gray button. Any other
 * targeted habit offers to sign, which opens a popup on the owning MyHabitFragment. The fragment
 * is also the context for image loading.
 */
package com.belrovo.showki.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.UserHabitDetailModel;
import com.belrovo.showki.ui.activity.SetHabitTargetActivity;
import com.belrovo.showki.ui.fragment.MyHabitFragment;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ItemViewHolder;
import unnamed.BaseRecyclerAdapter;

public class MyHabitAdapter extends BaseRecyclerAdapter {
    /**
     * These labels and format strings are read once when the adapter is built, so
     * App.getInstance() must be ready by then.
     */
    private final String targetText = App.getInstance().getString(R.string.activity_my_habit_item_target);
    private final String punchCardText = App.getInstance().getString(R.string.activity_my_habit_item_punch_card);
    private final String signText = App.getInstance().getString(R.string.sign);
    private final String todayFormat = App.getInstance().getString(R.string.activity_my_habit_item_today);
    private final String improveFormat = App.getInstance().getString(R.string.activity_my_habit_item_improve);
    /**
     * Color ints set once in the constructor and passed straight to setTextColor. gray is used for
     * the punch-carded state and primary for the other two.
     */
    private final int grayColor;
    private final int primaryColor;
    private MyHabitFragment fragment;
    private List<UserHabitDetailModel> habits;

    public MyHabitAdapter(MyHabitFragment fragment, List<UserHabitDetailModel> habits) {
        grayColor = 0xFFBCBCBC;
        primaryColor = 0xFF00C47C;
        this.fragment = fragment;
        this.habits = habits;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_habit, parent, false);
        return new MyHabitHolder(view);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, final int position) {
        // The model is read once for the texts below. The today text gets its percent sign
        // appended after String.format, so that sign is never parsed as a format conversion.
        final UserHabitDetailModel model = this.habits.get(position);
        ((MyHabitHolder) holder).textHabitName.setText(model.getTitle());
        ((MyHabitHolder) holder).textToday.setText(String.format(todayFormat, model.getSign_today()).concat("%"));
        ((MyHabitHolder) holder).textImprove.setText(String.format(improveFormat, model.getSign_nu()));
        ImageLoader.loadImage(fragment, ((MyHabitHolder) holder).imgHabit, model.getHabitPic());

        // Every branch resets the text, color, background and click handler. A recycled row
        // therefore never keeps the button state of the habit it showed before.
        if (!model.isTargeting()) {
            ((MyHabitHolder) holder).textTarget.setText(targetText);
            ((MyHabitHolder) holder).textTarget.setTextColor(primaryColor);
            ((MyHabitHolder) holder).textTarget.setBackgroundResource(R.drawable.bg_stroke_primary_target);
            ((MyHabitHolder) holder).textTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The habit is fetched from the list again at click time, using the position
                    // captured at bind time.
                    SetHabitTargetActivity.start(fragment.getActivity(), habits.get(position));
                }
            });
        } else if (model.isPunchCarded()) {
            ((MyHabitHolder) holder).textTarget.setText(punchCardText);
            ((MyHabitHolder) holder).textTarget.setTextColor(grayColor);
            ((MyHabitHolder) holder).textTarget.setBackgroundResource(R.drawable.bg_stroke_punch_card);
            ((MyHabitHolder) holder).textTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // This handler only passes the click to VdsAgent. It is still set so that the
                    // target or sign handler from an earlier bind of this view is replaced.
                    VdsAgent.onClick(this, v);
                }
            });
        } else {
            ((MyHabitHolder) holder).textTarget.setText(signText);
            ((MyHabitHolder) holder).textTarget.setTextColor(primaryColor);
            ((MyHabitHolder) holder).textTarget.setBackgroundResource(R.drawable.bg_stroke_primary_target);
            ((MyHabitHolder) holder).textTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The sign popup belongs to the fragment, which receives the habit found at
                    // the bound position.
                    fragment.showSignPop(habits.get(position));
                }
            });
        }
    }

    @Override
    protected int getDataCount() {
        // A null habit list counts as zero rows.
        return habits == null ? 0 : habits.size();
    }

    /**
     * Filled by ButterKnife.bind through MyHabitAdapter$MyHabitHolder_ViewBinding, so the field
     * names and ids there must stay in step.
     */
    public class MyHabitHolder extends ItemViewHolder {

        @BindView(R.id.img_habit)
        RoundedImageView imgHabit;
        @BindView(R.id.text_habit_name)
        TextView textHabitName;
        @BindView(R.id.text_today)
        TextView textToday;
        @BindView(R.id.text_improve)
        TextView textImprove;
        @BindView(R.id.text_target)
        TextView textTarget;

        public MyHabitHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
