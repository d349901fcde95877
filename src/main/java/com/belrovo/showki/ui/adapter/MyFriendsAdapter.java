/*
 * Renders a list of FriendInfoModel entries as friend rows: name, a rank line built from the pet
 * value, three counters and an avatar. onCreateHolder inflates item_my_friends into a
 * MyFriendsHolder, and onBindHolder fills it from the model at that position. The Activity given
 * to the constructor is used only as the context for avatar loading.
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
import com.belrovo.showki.model.FriendInfoModel;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ItemViewHolder;
import unnamed.BaseRecyclerAdapter;

public class MyFriendsAdapter extends BaseRecyclerAdapter {
    private Activity activity;
    private List<FriendInfoModel> friends;
    /**
     * Read once at construction and filled in onBindHolder by String.format with model.getPet(),
     * so its conversion must accept that value's type.
     */
    private final String rankButterflyFormat = App.getInstance().getString(R.string.rank_butterfly);

    public MyFriendsAdapter(Activity activity, List<FriendInfoModel> friends) {
        this.activity = activity;
        this.friends = friends;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_friends, parent, false);
        return new MyFriendsHolder(view);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes position is within the list. getDataCount keeps it so for a list that hasn't
        // changed since the count.
        FriendInfoModel model = friends.get(position);
        ((MyFriendsHolder) holder).textName.setText(model.getName());
        ((MyFriendsHolder) holder).textNumber.setText(String.format(rankButterflyFormat, model.getPet()));
        // The three counters share setCountText so all are capped the same way. For example, a
        // shine of 12000 shows "1w+" and a wish of 500 shows "500".
        setCountText(((MyFriendsHolder) holder).textLifeValue, model.getLive());
        setCountText(((MyFriendsHolder) holder).textSunshineValue, model.getShine());
        setCountText(((MyFriendsHolder) holder).textWishValue, model.getWish());
        // Loaded after all text fields are set from the same model, with the Activity as the
        // loading context.
        ImageLoader.loadAvatar(activity, ((MyFriendsHolder) holder).imgAvatar, model.getUser_pic());
    }

    // Counts above 9999 are shortened to "1w+".
    private void setCountText(TextView textView, int num) {
        // The test is strictly greater, so 9999 still prints in full and 10000 is the first
        // shortened value. Negative counts print as is, with their sign.
        if (num > 9999) {
            textView.setText("1w+");
        } else {
            textView.setText(String.valueOf(num));
        }
    }

    @Override
    protected int getDataCount() {
        // A null list reports zero rows.
        return friends == null ? 0 : friends.size();
    }

    /**
     * The field names must match MyFriendsAdapter$MyFriendsHolder_ViewBinding, which
     * ButterKnife.bind uses to fill them.
     */
    public class MyFriendsHolder extends ItemViewHolder {

        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_number)
        TextView textNumber;
        @BindView(R.id.text_life_value)
        TextView textLifeValue;
        @BindView(R.id.text_sunshine_value)
        TextView textSunshineValue;
        @BindView(R.id.text_wish_value)
        TextView textWishValue;

        public MyFriendsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
