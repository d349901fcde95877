/*
 * Connects MyHabitFragment's view fields to the views in an inflated layout and disconnects them
 * again. The constructor looks up each id under the given root, checks its type and assigns it to
 * the fragment field of the same name. unbind later sets every one of those fields back to null.
 * The two calls are meant to run once each, in that order: binding first, unbinding once.
 */
package com.belrovo.showki.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.HorizontalProgressView;
import com.belrovo.showki.ui.widget.PolygonGridView;

import butterknife.internal.Utils;

public class MyHabitFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind. Being null afterwards is what marks the bindings as
     * already cleared.
     */
    private MyHabitFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing from source or its view has another type.
     * The quoted field name appears in that error message.
     */
    public MyHabitFragment_ViewBinding(MyHabitFragment target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textStateOne = Utils.findRequiredViewAsType(source, R.id.text_state_one, "field 'textStateOne'", TextView.class);
        target.hpStateOne = Utils.findRequiredViewAsType(source, R.id.hp_state_one, "field 'hpStateOne'", HorizontalProgressView.class);
        target.textStateTwo = Utils.findRequiredViewAsType(source, R.id.text_state_two, "field 'textStateTwo'", TextView.class);
        target.hpStateTwo = Utils.findRequiredViewAsType(source, R.id.hp_state_two, "field 'hpStateTwo'", HorizontalProgressView.class);
        target.textStateThree = Utils.findRequiredViewAsType(source, R.id.text_state_three, "field 'textStateThree'", TextView.class);
        target.hpStateThree = Utils.findRequiredViewAsType(source, R.id.hp_state_three, "field 'hpStateThree'", HorizontalProgressView.class);
        target.textStateFour = Utils.findRequiredViewAsType(source, R.id.text_state_four, "field 'textStateFour'", TextView.class);
        target.hpStateFour = Utils.findRequiredViewAsType(source, R.id.hp_state_four, "field 'hpStateFour'", HorizontalProgressView.class);
        target.imgTriangle = Utils.findRequiredViewAsType(source, R.id.img_triangle, "field 'imgTriangle'", ImageView.class);
        target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
        target.textDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'textDay'", TextView.class);
        target.textScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textScore'", TextView.class);
        target.textShineNumber = Utils.findRequiredViewAsType(source, R.id.text_shine_number, "field 'textShineNumber'", TextView.class);
        target.prScrollView = Utils.findRequiredViewAsType(source, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
        target.imgQuestionMark = Utils.findRequiredViewAsType(source, R.id.img_question_mark, "field 'imgQuestionMark'", ImageView.class);
        target.textStar = Utils.findRequiredViewAsType(source, R.id.text_star, "field 'textStar'", TextView.class);
        target.textReward = Utils.findRequiredViewAsType(source, R.id.text_reward, "field 'textReward'", TextView.class);
        target.textAddHabit = Utils.findRequiredViewAsType(source, R.id.text_add_habit, "field 'textAddHabit'", TextView.class);
        target.llPk = Utils.findRequiredViewAsType(source, R.id.ll_pk, "field 'llPk'", LinearLayout.class);
        target.textPkNumber = Utils.findRequiredViewAsType(source, R.id.text_pk_number, "field 'textPkNumber'", TextView.class);
        target.rvHabit = Utils.findRequiredViewAsType(source, R.id.rv_habit, "field 'rvHabit'", RecyclerView.class);
        target.pgHabit = Utils.findRequiredViewAsType(source, R.id.pg_habit, "field 'pgHabit'", PolygonGridView.class);
        // The star views are kept in the fixed order one to five. updateStars fills indexes 0 to 4
        // from the left, so this order decides which icons become full, half or empty.
        target.imgStars = Utils.listOf(new ImageView[]{Utils.findRequiredViewAsType(source, R.id.img_star_one, "field 'imgStars'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_star_two, "field 'imgStars'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_star_three, "field 'imgStars'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_star_four, "field 'imgStars'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.img_star_five, "field 'imgStars'", ImageView.class)});
    }

    @Override
    public void unbind() {
        MyHabitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.textTitle = null;
        target.textStateOne = null;
        target.hpStateOne = null;
        target.textStateTwo = null;
        target.hpStateTwo = null;
        target.textStateThree = null;
        target.hpStateThree = null;
        target.textStateFour = null;
        target.hpStateFour = null;
        target.imgTriangle = null;
        target.textState = null;
        target.textDay = null;
        target.textScore = null;
        target.textShineNumber = null;
        target.prScrollView = null;
        target.imgQuestionMark = null;
        target.textStar = null;
        target.textReward = null;
        target.textAddHabit = null;
        target.llPk = null;
        target.textPkNumber = null;
        target.rvHabit = null;
        target.pgHabit = null;
        target.imgStars = null;
    }
}
