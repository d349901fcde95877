/*
 * Binds the five views of a TransactionDetailAdapter row holder from its item view, including the
 * avatar as a RoundedImageView, and releases them on unbind. The holder is kept only between the
 * constructor and unbind.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class TransactionDetailAdapter$TransactionDetailHolder_ViewBinding
        implements Unbinder {

    private TransactionDetailAdapter.TransactionDetailHolder target;

    public TransactionDetailAdapter$TransactionDetailHolder_ViewBinding(TransactionDetailAdapter.TransactionDetailHolder target,
                                                                        View source) {
        this.target = target;

        target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
        // The avatar view under this id must be a RoundedImageView; a view of any other class
        // makes the lookup throw. A missing id also throws and leaves earlier fields set.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        TransactionDetailAdapter.TransactionDetailHolder target = this.target;
        // A null target means unbind already ran, so a repeated call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textDate = null;
        target.textTime = null;
        target.imgAvatar = null;
        target.textContent = null;
        target.textNumber = null;
    }
}
