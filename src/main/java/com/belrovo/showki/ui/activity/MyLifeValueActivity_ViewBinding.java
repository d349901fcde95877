/*
 * Binds MyLifeValueActivity's view fields to the views of an inflated layout, and clears them
 * again later. The constructor finds each id in source, checks its type and assigns the field on
 * target. unbind nulls those fields and drops the target, so each binding can be unbound only
 * once.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.HorizontalProgressView;

import butterknife.internal.Utils;

public class MyLifeValueActivity_ViewBinding implements Unbinder {
    private MyLifeValueActivity target;

    /**
     * Each lookup throws when the id is absent or the view is of a different type, and names the
     * quoted field in the message. So either all twelve fields are set or the constructor fails
     * part way, with the earlier fields already assigned.
     */
    public MyLifeValueActivity_ViewBinding(MyLifeValueActivity target, View source) {
        this.target = target;
        
        target.prLifeValue = Utils.findRequiredViewAsType(source, R.id.pr_life_value, "field 'prLifeValue'", PullToRefreshNestedScrollView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textActionBarRight = Utils.findRequiredViewAsType(source, R.id.text_actionbar_right_title, "field 'textActionBarRight'", TextView.class);
        target.imgPet = Utils.findRequiredViewAsType(source, R.id.img_pet, "field 'imgPet'", ImageView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.hpValue = Utils.findRequiredViewAsType(source, R.id.hp_value, "field 'hpValue'", HorizontalProgressView.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
        target.textExchange = Utils.findRequiredViewAsType(source, R.id.text_exchange, "field 'textExchange'", TextView.class);
        target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
        target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        MyLifeValueActivity target = this.target;
        // Unbinding twice throws IllegalStateException, because the first call nulls target before
        // clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.prLifeValue = null;
        target.imgBack = null;
        target.textTitle = null;
        target.textActionBarRight = null;
        target.imgPet = null;
        target.imgAvatar = null;
        target.textName = null;
        target.hpValue = null;
        target.textNumber = null;
        target.textExchange = null;
        target.rvDynamic = null;
        target.textEmpty = null;
    }
}
