/*
 * Single-choice list of friends, each row showing a name, an avatar and a CheckImageView.
 * selectedPosition holds the chosen index, and checkedView holds the check view currently showing
 * it if that row is bound. Checking a row unchecks checkedView, then records the new view and
 * position. Callers preset and read the choice through setSelectedPosition and
 * getSelectedPosition.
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
import com.belrovo.showki.R;
import com.belrovo.showki.model.FriendInfoModel;
import com.belrovo.showki.ui.widget.CheckImageView;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ImageLoader;
import unnamed.ItemViewHolder;

public class GiveFriendsAdapter extends BaseRecyclerAdapter {
    private Activity activity;
    private List<FriendInfoModel> friends;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    /**
     * Null when the selected row has no bound view, for example after it was scrolled off and its
     * view reused.
     */
    private CheckImageView checkedView;

    public GiveFriendsAdapter(Activity activity, List<FriendInfoModel> friends) {
        this.activity = activity;
        this.friends = friends;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_give_friends, parent, false);
        return new GiveFriendsHolder(itemView);
    }

    @Override
    protected void onBindHolder(final RecyclerView.ViewHolder holder, final int position) {
        FriendInfoModel model = friends.get(position);
        ((GiveFriendsHolder) holder).textName.setText(model.getName());
        ImageLoader.loadAvatar(activity, ((GiveFriendsHolder) holder).imgAvatar, model.getUser_pic());
        // The previous row's listener is dropped first, so restoring the check does not report it.
        ((GiveFriendsHolder) holder).imgCheck.setOnCheckChangeListener(null);
        ((GiveFriendsHolder) holder).imgCheck.setChecked(position == selectedPosition);
        // If this reused view last showed the selected row but now shows another, forgetting it
        // keeps a later check from unchecking an unrelated row. For example, when selected row 2's
        // view is rebound as row 9, checkedView becomes null.
        if (position == selectedPosition) {
            checkedView = ((GiveFriendsHolder) holder).imgCheck;
        } else if (checkedView == ((GiveFriendsHolder) holder).imgCheck) {
            checkedView = null;
        }
        ((GiveFriendsHolder) holder).imgCheck.setOnCheckChangeListener(new CheckImageView
                .OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean checked) {
                // Only a new check changes the selection; unchecking a row leaves selectedPosition
                // as it was. position is the index from this bind.
                if (checked) {
                    if (checkedView != null) {
                        checkedView.setChecked(false);
                    }
                    checkedView = ((GiveFriendsHolder) holder).imgCheck;
                    selectedPosition = position;
                }
            }
        });
    }

    @Override
    protected int getDataCount() {
        return friends == null ? 0 : friends.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public class GiveFriendsHolder extends ItemViewHolder {
        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.img_check)
        CheckImageView imgCheck;

        public GiveFriendsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
