/*
 * Lists PK ranking entries, one item_pk_rank row per PKRankModel. Binding shows a medal icon or a
 * number for the place and fills in name, win ratio and win count. It then styles the friend
 * button by friendship and hides it on the row of the signed-in user, whose id is read once in the
 * constructor. A tap on add-friend reports the row position to the listener given through
 * setRankClickListener.
 */
package com.belrovo.showki.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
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
import com.belrovo.showki.model.PKRankModel;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ItemViewHolder;
import unnamed.RankClickListener;
import unnamed.BaseRecyclerAdapter;
import unnamed.UserPrefs;

public class PKRankAdapter extends BaseRecyclerAdapter {
    private List<PKRankModel> models;
    private Activity activity;
    private String currentUserId;
    private final String winProbabilityFormat = App.getInstance()
            .getString(R.string.activity_pk_rank_item_radio);
    private final String addFriendText = App.getInstance()
            .getString(R.string.activity_pk_rank_item_add_friend);
    private final String isFriendText = App.getInstance()
            .getString(R.string.activity_pk_rank_item_is_friend);
    private final int grayColor = App.getInstance().getResources().getColor(R.color.text_gray);
    private final int primaryColor = App.getInstance().getResources()
            .getColor(R.color.colorPrimary);
    // medal icons for the first three places
    private final SparseArray<Integer> rankIcons = new SparseArray<Integer>() {{
        put(0, R.drawable.ic_first);
        put(1, R.drawable.ic_second);
        put(2, R.drawable.ic_third);
    }};
    private RankClickListener rankClickListener;

    public PKRankAdapter(Activity activity, List<PKRankModel> models) {
        this.activity = activity;
        this.models = models;
        // The id is read only here, so the own-row check compares against the user who was signed
        // in when the adapter was built. getUserInfo must return a user at that point.
        currentUserId = UserPrefs.getInstance().getUserInfo().getUser_id();
    }

    public void setRankClickListener(RankClickListener rankClickListener) {
        this.rankClickListener = rankClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pk_rank, parent, false);
        return new PKRankHolder(view);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, final int position) {
        final PKRankModel model = models.get(position);
        // The first three positions show a medal and hide the number. Later rows keep the icon
        // INVISIBLE, so it still takes its space, and show position plus one: position 3 reads
        // "4".
        if (position < 3) {
            ((PKRankHolder) holder).imgRank.setVisibility(View.VISIBLE);
            ((PKRankHolder) holder).textRank.setVisibility(View.GONE);
            ((PKRankHolder) holder).imgRank.setImageResource(rankIcons.get(position));
        } else {
            ((PKRankHolder) holder).imgRank.setVisibility(View.INVISIBLE);
            ((PKRankHolder) holder).textRank.setVisibility(View.VISIBLE);
            ((PKRankHolder) holder).textRank.setText(String.valueOf(position + 1));
        }
        ((PKRankHolder) holder).textUserName.setText(model.getNick_name());
        ((PKRankHolder) holder).textWinProbability.setText(String.format(winProbabilityFormat,
                model.getRatio()));
        ((PKRankHolder) holder).textWinNumber.setText(model.getWin());
        // Both branches set the friend button's text, background, color and handler, and its
        // visibility is reset to VISIBLE afterwards before the own-row check, because reused
        // holders keep whatever the last row set. A model whose user id is null never matches the
        // current user.
        if (model.isFriend()) {
            ((PKRankHolder) holder).textFriend.setText(isFriendText);
            ((PKRankHolder) holder).textFriend.setBackgroundDrawable(null);
            ((PKRankHolder) holder).textFriend.setTextColor(grayColor);
            // A recycled holder may still carry an add-friend handler from a non-friend row.
            ((PKRankHolder) holder).textFriend.setOnClickListener(null);
        } else {
            ((PKRankHolder) holder).textFriend.setText(addFriendText);
            ((PKRankHolder) holder).textFriend.setBackgroundResource(R.drawable.bg_stroke_primary);
            ((PKRankHolder) holder).textFriend.setTextColor(primaryColor);
            // The handler is attached only if a listener is already set, so setRankClickListener
            // has to be called before rows are bound for add-friend taps to be reported.
            if (rankClickListener != null) {
                ((PKRankHolder) holder).textFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Reports the position this row had when it was bound.
                        rankClickListener.onRankClick(position);
                    }
                });
            }
        }
        ((PKRankHolder) holder).textFriend.setVisibility(View.VISIBLE);
        // no friend button on the current user's own row
        if (currentUserId.equals(model.getUser_id())) {
            ((PKRankHolder) holder).textFriend.setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadAvatar(activity, ((PKRankHolder) holder).imgAvatar, model.getUser_pic());
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows.
        return models == null ? 0 : models.size();
    }

    /**
     * Holder for one item_pk_rank row. The fields are package-private so that the binding class in
     * this package can assign them.
     */
    public class PKRankHolder extends ItemViewHolder {
        @BindView(R.id.img_rank)
        ImageView imgRank;
        @BindView(R.id.text_rank)
        TextView textRank;
        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.text_user_name)
        TextView textUserName;
        @BindView(R.id.text_win_probability)
        TextView textWinProbability;
        @BindView(R.id.text_win_number)
        TextView textWinNumber;
        @BindView(R.id.text_friend)
        TextView textFriend;

        public PKRankHolder(View view) {
            super(view);
            // The view fields are null until this call fills them.
            ButterKnife.bind(this, view);
        }
    }
}
