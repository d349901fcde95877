/*
 * Shows an invite reward table. Row 0 is a header of gray column labels, and every later row shows
 * one tier in dark text. The labels are read from string resources once in the constructor, and
 * each data row comes from the MyInviteDetailModel at the same index. All rows share one layout
 * and holder, so colours and texts are reset on every bind.
 */
package com.belrovo.showki.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.MyInviteDetailModel;

import java.util.List;

import unnamed.ItemViewHolder;
import unnamed.BaseRecyclerAdapter;

public class MineInviteAdapter extends BaseRecyclerAdapter {
    private final String friendNumberLabel;
    private final String levelLabel;
    private final String efficiencyLabel;

    private List<MyInviteDetailModel> invites;

    /**
     * Opaque ARGB colours: black for data rows and gray for the header row.
     */
    private int colorDark = 0xFF000000;
    private int colorGray = 0xFFA1A1A1;

    public MineInviteAdapter(List<MyInviteDetailModel> invites) {
        friendNumberLabel = App.getInstance().getString(R.string.activity_mine_invite_item_friend_number);
        levelLabel = App.getInstance().getString(R.string.activity_mine_invite_item_level);
        efficiencyLabel = App.getInstance().getString(R.string.activity_mine_invite_item_efficiency);
        this.invites = invites;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_invite, parent, false);
        return new MineInviteHolder(view);
    }

    /**
     * The header row sets both its texts and its colours, since a recycled data row may be reused
     * for position 0.
     */
    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // the first row is the header with column labels
        if (position == 0) {
            ((MineInviteHolder) holder).textFriendNumber.setText(friendNumberLabel);
            ((MineInviteHolder) holder).textLevel.setText(levelLabel);
            ((MineInviteHolder) holder).textEfficiency.setText(efficiencyLabel);
            ((MineInviteHolder) holder).textFriendNumber.setTextColor(colorGray);
            ((MineInviteHolder) holder).textLevel.setTextColor(colorGray);
            ((MineInviteHolder) holder).textEfficiency.setTextColor(colorGray);
        } else {
            ((MineInviteHolder) holder).textFriendNumber.setTextColor(colorDark);
            ((MineInviteHolder) holder).textLevel.setTextColor(colorDark);
            ((MineInviteHolder) holder).textEfficiency.setTextColor(colorDark);
            // The same index is used for data, so the list's element 0 is never displayed and the
            // table shows size minus one data rows.
            MyInviteDetailModel invite = invites.get(position);
            ((MineInviteHolder) holder).textLevel.setText(invite.getName());
            ((MineInviteHolder) holder).textEfficiency.setText(invite.getRatio());
            // A tier whose minimum equals its invite count shows the single number; otherwise it
            // shows a range. For example, min "3" and invite "5" give "3<X<=5". Both getters must
            // return non-null strings because equals and concat are called on them.
            if (invite.getInvite().equals(invite.getInvite_min())) {
                ((MineInviteHolder) holder).textFriendNumber.setText(invite.getInvite());
            } else {
                ((MineInviteHolder) holder).textFriendNumber.setText(invite.getInvite_min().concat("<X<=").concat(invite.getInvite()));
            }
        }
    }

    @Override
    protected int getDataCount() {
        // A null list gives zero rows, and the header row is counted as one of the list's entries.
        return invites == null ? 0 : invites.size();
    }

    public class MineInviteHolder extends ItemViewHolder {
        @BindView(R.id.text_friend_number)
        TextView textFriendNumber;
        @BindView(R.id.text_level)
        TextView textLevel;
        @BindView(R.id.text_efficiency)
        TextView textEfficiency;

        public MineInviteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
