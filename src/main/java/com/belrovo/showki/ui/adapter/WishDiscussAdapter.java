/*
 * Lists the discussion entries of a wish, one inflated item_wish_discuss row each. onCreateHolder
 * only inflates and wraps the row. onBindHolder fills the name, time, content and a plus-prefixed
 * value, then loads the avatar through the activity given to the constructor.
 */
package com.belrovo.showki.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.WishDiscussModel;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ImageLoader;
import unnamed.ItemViewHolder;

/**
 * Adapter showing the discussion entries of a wish.
 */
public class WishDiscussAdapter extends BaseRecyclerAdapter {

    private List<WishDiscussModel> discussList;
    /**
     * Passed to ImageLoader.loadAvatar on every bind and held for the adapter's lifetime.
     */
    private Activity activity;

    /**
     * Format that wraps the discussing user's name; resolved once, when the adapter is built.
     */
    private final String friendFormat = App.getInstance().getString(R.string.activity_my_wish_detail_item_friend);

    public WishDiscussAdapter(Activity activity, List<WishDiscussModel> discussList) {
        this.activity = activity;
        this.discussList = discussList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wish_discuss, parent, false);

        return new WishDiscussHolder(view);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // The list is the caller's own reference, so rows show its contents at bind time, and a
        // null list gives a count of zero so this line is not reached. The value text always gets
        // a leading plus sign: a value of 20 reads +20.
        WishDiscussModel discuss = discussList.get(position);

        ((WishDiscussHolder)holder).textName.setText(String.format(friendFormat, discuss.getName()));
        ((WishDiscussHolder)holder).textTime.setText(discuss.getCreate_time());
        ((WishDiscussHolder)holder).textContent.setText(discuss.getContent());
        ((WishDiscussHolder)holder).textWishGold.setText("+".concat(discuss.getValue()));
        // The avatar load comes after all text fields are set and receives the activity rather
        // than the row's context.
        ImageLoader.loadAvatar(activity,
                ((WishDiscussHolder)holder).imgAvatar, discuss.getUser_pic());
    }

    @Override
    protected int getDataCount() {
        return discussList == null ? 0 : discussList.size();
    }

    public class WishDiscussHolder extends ItemViewHolder {

        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_wish_gold)
        TextView textWishGold;
        @BindView(R.id.text_content)
        TextView textContent;

        public WishDiscussHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
