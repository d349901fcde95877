/*
 * Wires the four view fields of a habit card holder to the matching views inside its row, and
 * clears them again on unbind. The constructor does every lookup at once. unbind undoes it and can
 * run only once.
 */
package com.belrovo.showki.ui.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class HabitListAdapter$HabitListNormalHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It becomes null after unbind, which is how a repeated unbind
     * is detected.
     */
    private HabitListAdapter.HabitListNormalHolder target;

    public HabitListAdapter$HabitListNormalHolder_ViewBinding(HabitListAdapter.HabitListNormalHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the row or the view
        // found is not of the requested type.
        target.imgHabit = Utils.findRequiredViewAsType(source, R.id.img_habit, "field 'imgHabit'", RoundedImageView.class);
        target.cbHabit = Utils.findRequiredViewAsType(source, R.id.cb_habit, "field 'cbHabit'", AppCompatCheckBox.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        HabitListAdapter.HabitListNormalHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the fields, so any later call fails the null check above.
        this.target = null;

        target.imgHabit = null;
        target.cbHabit = null;
        target.textName = null;
        target.textNumber = null;
    }
}
