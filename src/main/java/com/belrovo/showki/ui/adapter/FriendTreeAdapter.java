/*
 * Lists friends' trees. Each row shows a nick name, a formatted butterfly count, a tree picture
 * chosen by tree type and level, an avatar, and a text button labelled for placing or putting away
 * the tree. The button's click handler is set once per holder in onCreateHolder and hands the
 * listener the clicked view and the holder's current adapter position. onBindHolder reuses the
 * context stored at creation for avatar loads.
 */
package com.belrovo.showki.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.TreeImages;
import com.belrovo.showki.model.TreeInfoModel;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ImageLoader;
import unnamed.ItemViewHolder;
import unnamed.OnItemViewClickListener;

public class FriendTreeAdapter extends BaseRecyclerAdapter {
    /**
     * Set from the parent in each onCreateHolder; null until the first holder is created.
     */
    private Context context;
    private OnItemViewClickListener listener;
    /**
     * Filled with getButterflyNumber() for the count line.
     */
    private final String petNumberFormat = App.getInstance().getResources().getString(R.string
            .activity_home_pet_number);
    private final String placeTreeText = App.getInstance().getResources().getString(R.string
            .activity_home_place_tree);
    private final String putAwayTreeText = App.getInstance().getResources().getString(R.string
            .activity_home_put_away_tree);
    private List<TreeInfoModel> trees;

    public FriendTreeAdapter(List<TreeInfoModel> trees) {
        this.trees = trees;
    }

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here and reused in onBindHolder to load
        // avatars.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.item_friend_tree, parent, false);
        final FriendTreeHolder holder = new FriendTreeHolder(itemView);
        // One handler per holder, made at creation. It reads listener and holder.getAdapterPosition() only when
        // clicked, so a listener set later is still used and rebinding needs no new handler.
        itemView.findViewById(R.id.text_place).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
                    // pending, and that value is passed on unchanged.
                    listener.onItemViewClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // The tree picture is TreeImages.pictures[type - 1][level - 1], so both values are
        // 1-based. Type 2 at level 3 picks pictures[1][2], and a 0 in either throws
        // ArrayIndexOutOfBoundsException.
        TreeInfoModel model = trees.get(position);
        ((FriendTreeHolder) holder).textName.setText(model.getNick_name());
        ((FriendTreeHolder) holder).textNumber.setText(String.format(petNumberFormat,
                model.getButterflyNumber()));
        ((FriendTreeHolder) holder).imgTree.setImageResource(
                TreeImages.pictures[model.getTree_type() - 1][model.getTree_level() - 1]);
        ImageLoader.loadAvatar(context, ((FriendTreeHolder) holder).imgAvatar, model.getUser_pic());
        // A tree already placed offers putting it away; otherwise the row offers placing it.
        // Setting the text in both cases keeps recycled rows right.
        if (model.isPlaceTree()) {
            ((FriendTreeHolder) holder).textPlace.setText(putAwayTreeText);
        } else {
            ((FriendTreeHolder) holder).textPlace.setText(placeTreeText);
        }
    }

    @Override
    protected int getDataCount() {
        // A null list counts as empty.
        return trees == null ? 0 : trees.size();
    }

    /**
     * Fields are filled by FriendTreeAdapter$FriendTreeHolder_ViewBinding via ButterKnife.bind in
     * the constructor.
     */
    public class FriendTreeHolder extends ItemViewHolder {
        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_number)
        TextView textNumber;
        @BindView(R.id.img_tree)
        ImageView imgTree;
        @BindView(R.id.text_place)
        TextView textPlace;

        public FriendTreeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
