/*
 * Shows a list of users, each row with a name, a formatted pet count, an avatar and one action
 * button whose label, background, text color and clickability depend on the user's relation.
 * Strings and colors are resolved once, when the adapter is constructed. The three overrides
 * inflate item_add_friend rows, fill them from the friends list by position and report its size. A
 * click on the action button reaches the OnPositionClickListener as the row's position, but only
 * for rows bound after setListener was called.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.FriendInfoModel;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ImageLoader;
import unnamed.ItemViewHolder;
import unnamed.OnPositionClickListener;

public class AddFriendAdapter extends BaseRecyclerAdapter {
    /**
     * Filled with model.getPet() in onBindHolder to give the row's pet text.
     */
    private final String butterflyFormat = App.getInstance().getString(R.string.rank_butterfly);
    private final String addFriendText = App.getInstance().getString(R.string.add_friend);
    private final String alreadyAddedText = App.getInstance().getString(R.string.add_friend_already);
    private final String selfText = App.getInstance().getString(R.string.user_info);
    private final String friendText = App.getInstance().getString(R.string.friend_info);
    private final int whiteColor = App.getInstance().getResources().getColor(R.color.white);
    private final int grayColor = App.getInstance().getResources().getColor(R.color.text_gray);
    /**
     * Context passed to ImageLoader.loadAvatar for every row.
     */
    private Activity activity;
    private List<FriendInfoModel> friends;
    private OnPositionClickListener listener;

    public AddFriendAdapter(Activity activity, List<FriendInfoModel> friends) {
        this.activity = activity;
        this.friends = friends;
    }

    public void setListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_add_friend, parent, false);
        return new AddFriendHolder(itemView);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, final int position) {
        FriendInfoModel model = friends.get(position);
        ((AddFriendHolder) holder).textName.setText(model.getName());
        ((AddFriendHolder) holder).textButterfly.setText(String.format(butterflyFormat, model.getPet()));
        ImageLoader.loadAvatar(activity, ((AddFriendHolder) holder).imgAvatar, model.getUser_pic());
        // The handler captures the position passed to this bind, so it reports the row's index as
        // of its last bind. With no listener set, nothing is attached on this bind.
        if (listener != null) {
            ((AddFriendHolder) holder).textAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    listener.onPositionClick(position);
                }
            });
        }
        // Checked in this order, so a user who is both self and friend gets the self label. Every
        // branch sets background, clickability, text and color because holders are reused.
        // setClickable comes after setOnClickListener above, which makes the view clickable, so
        // the already-added state really ends non-clickable.
        if (model.isSelf()) {
            ((AddFriendHolder) holder).textAdd.setBackgroundResource(R.drawable.bg_button_primary);
            ((AddFriendHolder) holder).textAdd.setClickable(true);
            ((AddFriendHolder) holder).textAdd.setText(selfText);
            ((AddFriendHolder) holder).textAdd.setTextColor(whiteColor);
        } else if (model.isFriend()) {
            ((AddFriendHolder) holder).textAdd.setBackgroundResource(R.drawable.bg_button_primary);
            ((AddFriendHolder) holder).textAdd.setClickable(true);
            ((AddFriendHolder) holder).textAdd.setText(friendText);
            ((AddFriendHolder) holder).textAdd.setTextColor(whiteColor);
        } else if (model.isAddFriend()) {
            ((AddFriendHolder) holder).textAdd.setBackgroundDrawable(null);
            ((AddFriendHolder) holder).textAdd.setClickable(false);
            ((AddFriendHolder) holder).textAdd.setText(alreadyAddedText);
            ((AddFriendHolder) holder).textAdd.setTextColor(grayColor);
        } else {
            ((AddFriendHolder) holder).textAdd.setBackgroundResource(R.drawable.bg_button_primary);
            ((AddFriendHolder) holder).textAdd.setClickable(true);
            ((AddFriendHolder) holder).textAdd.setText(addFriendText);
            ((AddFriendHolder) holder).textAdd.setTextColor(whiteColor);
        }
    }

    @Override
    protected int getDataCount() {
        // A null list counts as empty, so no rows are bound.
        return friends == null ? 0 : friends.size();
    }

    public class AddFriendHolder extends ItemViewHolder {
        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_butterfly)
        TextView textButterfly;
        @BindView(R.id.text_add)
        TextView textAdd;

        public AddFriendHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the AddFriendAdapter$AddFriendHolder_ViewBinding class by this
            // holder's class name and fills the four fields, which stay package-visible for it.
            ButterKnife.bind(this, itemView);
        }
    }
}
