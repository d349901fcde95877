/*
 * Shows a list of PK opponents in a RecyclerView, one item_pk row per PKModel. onCreateHolder
 * inflates the row and builds a PKHolder, whose ButterKnife binding fills its view fields.
 * onBindHolder then styles that row from the model at the same index. A played match gets a result
 * strip, a reward and an add-friend button, and an unplayed one gets a start button. Taps are
 * passed back by position to the listeners given through the two setters, and either listener may
 * stay unset.
 */
package com.belrovo.showki.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PKModel;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ItemViewHolder;
import unnamed.OnAddFriendListener;
import unnamed.OnStartPkListener;
import unnamed.BaseRecyclerAdapter;

public class PKAdapter extends BaseRecyclerAdapter {
    private List<PKModel> models;
    private Activity activity;
    /**
     * Labels and colors are read once from the App instance when the adapter is built, and every
     * bind reuses them.
     */
    private final String pkText = App.getInstance().getString(R.string.activity_pk);
    private final String addFriendText = App.getInstance().getString(R.string.activity_pk_add_friend);
    private final String isFriendText = App.getInstance().getString(R.string.activity_pk_is_friend);
    private final String lifeValueLabel = App.getInstance().getString(R.string.life_value);
    private final String wishValueLabel = App.getInstance().getString(R.string.wish_value);
    private final String sunshineValueLabel = App.getInstance().getString(R.string.sunshine_value);
    private final int whiteColor = App.getInstance().getResources().getColor(R.color.white);
    private final int primaryColor = App.getInstance().getResources().getColor(R.color.colorPrimary);
    private final int grayColor = App.getInstance().getResources().getColor(R.color.text_gray);
    // reward text keyed by the PK status
    private final SparseArray<String> rewardFormats = new SparseArray<String>() {{
        put(1, "+%s " + wishValueLabel);
        put(2, "+%s " + lifeValueLabel);
        put(3, "+%s " + sunshineValueLabel);
    }};
    private OnAddFriendListener addFriendListener;
    private OnStartPkListener startPkListener;

    /**
     * The list is kept by reference, and getDataCount and onBindHolder read it directly.
     */
    public PKAdapter(Activity activity, List<PKModel> models) {
        this.activity = activity;
        this.models = models;
    }

    public void setAddFriendListener(OnAddFriendListener addFriendListener) {
        this.addFriendListener = addFriendListener;
    }

    public void setStartPkListener(OnStartPkListener startPkListener) {
        this.startPkListener = startPkListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pk, parent, false);
        return new PKHolder(view);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every branch sets each styled property of the row because holders are reused across
        // positions, so a property left unset would keep the look of the last item bound there.
        final PKModel model = models.get(position);
        ((PKHolder) holder).textUserName.setText(model.getName());
        ImageLoader.loadAvatar(activity, ((PKHolder) holder).imgAvatar, model.getUser_pic());
        // A played match shows the result strip. A win makes the reward visible, while a loss
        // keeps it INVISIBLE, still taking its space, though its text is filled either way.
        if (model.isPked()) {
            if (model.isWin()) {
                ((PKHolder) holder).imgResult.setImageResource(R.drawable.ic_win_text);
                ((PKHolder) holder).textValue.setVisibility(View.VISIBLE);
            } else {
                ((PKHolder) holder).imgResult.setImageResource(R.drawable.ic_lost_text);
                ((PKHolder) holder).textValue.setVisibility(View.INVISIBLE);
            }
            ((PKHolder) holder).textValue.setText(String.format(rewardFormats.get(model.getStatus()),
                    model.getReward()));
            ((PKHolder) holder).textFriend.setBackgroundResource(R.drawable.bg_stroke_primary);
            ((PKHolder) holder).textFriend.setTextColor(primaryColor);
            ((PKHolder) holder).textFriend.setText(addFriendText);
            ((PKHolder) holder).llResult.setVisibility(View.VISIBLE);
            ((PKHolder) holder).textFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The listener field is read at tap time, so a listener set after this bind is
                    // still used. The position reported is the one this row had when it was bound.
                    if (addFriendListener != null) {
                        addFriendListener.onAddClick(position);
                    }
                }
            });
            // Friends keep the add-friend setup above, then lose the border and switch to gray
            // is-friend text.
            if (model.isFriend()) {
                ((PKHolder) holder).textFriend.setBackgroundDrawable(null);
                ((PKHolder) holder).textFriend.setTextColor(grayColor);
                ((PKHolder) holder).textFriend.setText(isFriendText);
            }
        } else {
            ((PKHolder) holder).textFriend.setBackgroundResource(R.drawable.bg_button_primary);
            ((PKHolder) holder).textFriend.setTextColor(whiteColor);
            ((PKHolder) holder).textFriend.setText(pkText);
            ((PKHolder) holder).llResult.setVisibility(View.GONE);
            ((PKHolder) holder).textFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // For unplayed rows the button has just been restyled as a filled start-PK
                    // button and the result strip hidden. A tap reports the bound position only
                    // when a start listener is set.
                    if (startPkListener != null) {
                        startPkListener.onStartPk(position);
                    }
                }
            });
        }
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows rather than failing.
        return models == null ? 0 : models.size();
    }

    /**
     * Holder for one item_pk row. The fields are package-private so that the binding class in this
     * package can assign them.
     */
    public class PKHolder extends ItemViewHolder {
        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.text_user_name)
        TextView textUserName;
        @BindView(R.id.img_result)
        ImageView imgResult;
        @BindView(R.id.text_value)
        TextView textValue;
        @BindView(R.id.ll_result)
        LinearLayout llResult;
        @BindView(R.id.text_friend)
        TextView textFriend;

        public PKHolder(View view) {
            super(view);
            // The view fields above are filled only by this call, so they are null until it
            // returns.
            ButterKnife.bind(this, view);
        }
    }
}
