/*
 * Looks up the five views of one habit row, an image and four texts, and stores them in a
 * MyHabitHolder. The constructor looks each one up by id in the row's root view, and unbind nulls
 * them once.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class MyHabitAdapter$MyHabitHolder_ViewBinding implements Unbinder {
    private MyHabitAdapter.MyHabitHolder target;

    public MyHabitAdapter$MyHabitHolder_ViewBinding(MyHabitAdapter.MyHabitHolder target, View source) {
        this.target = target;

        // Each call throws IllegalStateException with the field name if item_my_habit lacks the id
        // or holds a view of another type.
        target.imgHabit = Utils.findRequiredViewAsType(source, R.id.img_habit, "field 'imgHabit'", RoundedImageView.class);
        target.textHabitName = Utils.findRequiredViewAsType(source, R.id.text_habit_name, "field 'textHabitName'", TextView.class);
        target.textToday = Utils.findRequiredViewAsType(source, R.id.text_today, "field 'textToday'", TextView.class);
        target.textImprove = Utils.findRequiredViewAsType(source, R.id.text_improve, "field 'textImprove'", TextView.class);
        target.textTarget = Utils.findRequiredViewAsType(source, R.id.text_target, "field 'textTarget'", TextView.class);
    }

    @Override
    public void unbind() {
        MyHabitAdapter.MyHabitHolder target = this.target;
        // Any call after the first finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHabit = null;
        target.textHabitName = null;
        target.textToday = null;
        target.textImprove = null;
        target.textTarget = null;
    }
}
