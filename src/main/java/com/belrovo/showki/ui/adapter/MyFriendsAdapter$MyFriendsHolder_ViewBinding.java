package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import unnamed.ViewFinder;

public class MyFriendsAdapter$MyFriendsHolder_ViewBinding implements Unbinder {
    private MyFriendsAdapter.MyFriendsHolder target;

    public MyFriendsAdapter$MyFriendsHolder_ViewBinding(MyFriendsAdapter.MyFriendsHolder target, View source) {
        this.target = target;

        target.imgAvatar = ViewFinder.findViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
        target.textName = ViewFinder.findViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.textNumber = ViewFinder.findViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
        target.textLifeValue = ViewFinder.findViewAsType(source, R.id.text_life_value, "field 'textLifeValue'", TextView.class);
        target.textSunshineValue = ViewFinder.findViewAsType(source, R.id.text_sunshine_value, "field 'textSunshineValue'", TextView.class);
        target.textWishValue = ViewFinder.findViewAsType(source, R.id.text_wish_value, "field 'textWishValue'", TextView.class);
    }

    @Override
    public void unbind() {
        MyFriendsAdapter.MyFriendsHolder target = this.target;
        // Unbinding works once. The target is cleared before the fields, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the holder drop its hold on the views.
        target.imgAvatar = null;
        target.textName = null;
        target.textNumber = null;
        target.textLifeValue = null;
        target.textSunshineValue = null;
        target.textWishValue = null;
    }
}
