/*
 * Shows a pet ranking in a RecyclerView, one item_pet_rank row per PetRankModel. Each row has the
 * place as a medal or a number, the user's name and avatar, a butterfly count, and life and wish
 * values. It has no listeners and reads only the list passed to the constructor.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PetRankModel;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ItemViewHolder;
import unnamed.BaseRecyclerAdapter;

public class PetRankAdapter extends BaseRecyclerAdapter {
    private List<PetRankModel> models;
    private Activity activity;
    /**
     * Format for the count text, applied to getPet_nu during binding.
     */
    private final String butterflyFormat = App.getInstance().getString(R.string.rank_butterfly);
    // medal icons for the first three places
    private final SparseArray<Integer> rankIcons = new SparseArray<Integer>() {{
        put(0, R.drawable.ic_first);
        put(1, R.drawable.ic_second);
        put(2, R.drawable.ic_third);
    }};

    public PetRankAdapter(Activity activity, List<PetRankModel> models) {
        this.activity = activity;
        this.models = models;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pet_rank, parent, false);
        return new PetRankHolder(view);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        PetRankModel model = models.get(position);
        // The top three positions show a medal and hide the number. Later rows keep the icon
        // INVISIBLE, so it holds its space, and show position plus one: position 9 reads "10".
        if (position < 3) {
            ((PetRankHolder) holder).imgRank.setVisibility(View.VISIBLE);
            ((PetRankHolder) holder).textRank.setVisibility(View.GONE);
            ((PetRankHolder) holder).imgRank.setImageResource(rankIcons.get(position));
        } else {
            ((PetRankHolder) holder).imgRank.setVisibility(View.INVISIBLE);
            ((PetRankHolder) holder).textRank.setVisibility(View.VISIBLE);
            ((PetRankHolder) holder).textRank.setText(String.valueOf(position + 1));
        }
        ((PetRankHolder) holder).textNumber.setText(String.format(butterflyFormat, model.getPet_nu()));
        ((PetRankHolder) holder).textUserName.setText(model.getNick_name());
        ((PetRankHolder) holder).textLifeValue.setText(model.getLive_nu());
        ((PetRankHolder) holder).textWishValue.setText(model.getWish_nu());
        ImageLoader.loadAvatar(activity, ((PetRankHolder) holder).imgAvatar, model.getUser_pic());
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows.
        return models == null ? 0 : models.size();
    }

    /**
     * Holder for one item_pet_rank row, with package-private fields so that the binding class can
     * assign them.
     */
    public class PetRankHolder extends ItemViewHolder {
        @BindView(R.id.img_rank)
        ImageView imgRank;
        @BindView(R.id.text_rank)
        TextView textRank;
        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.text_user_name)
        TextView textUserName;
        @BindView(R.id.text_number)
        TextView textNumber;
        @BindView(R.id.text_wish_value)
        TextView textWishValue;
        @BindView(R.id.text_life_value)
        TextView textLifeValue;
        @BindView(R.id.ll_life_value)
        LinearLayout llLifeValue;

        public PetRankHolder(View view) {
            super(view);
            // The view fields stay null until this call fills them.
            ButterKnife.bind(this, view);
        }
    }
}
