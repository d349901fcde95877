/*
 * Shows past PK matches, one item_pk_recording row per PKRecordModel. Each row has the opponent's
 * name and avatar, the match time, a win or loss image and the reward. There are no click
 * handlers: the adapter only maps each model onto its holder.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PKRecordModel;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ItemViewHolder;
import unnamed.BaseRecyclerAdapter;

public class PKRecordAdapter extends BaseRecyclerAdapter {
    private List<PKRecordModel> models;
    private Activity activity;
    private final String lifeValueLabel = App.getInstance().getString(R.string.life_value);
    private final String wishValueLabel = App.getInstance().getString(R.string.wish_value);
    private final String sunshineValueLabel = App.getInstance().getString(R.string.sunshine_value);
    // reward text keyed by the record type
    private final SparseArray<String> rewardFormats = new SparseArray<String>() {{
        put(1, "+%s " + wishValueLabel);
        put(2, "+%s " + lifeValueLabel);
        put(3, "+%s " + sunshineValueLabel);
    }};

    public PKRecordAdapter(Activity activity, List<PKRecordModel> models) {
        this.activity = activity;
        this.models = models;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pk_recording, parent, false);
        return new PKRecordHolder(view);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        PKRecordModel model = models.get(position);
        ((PKRecordHolder) holder).textUserName.setText(model.getNick_name());
        ((PKRecordHolder) holder).textTime.setText(model.getCreate_time());
        // Both outcomes set the reward's visibility because holders are reused; a loss keeps it
        // INVISIBLE, so it still takes space. Its text is formatted either way: type 1 with value
        // "20" gives "+20 " and the wish value label, and other types find no format.
        if (model.isWin()) {
            ((PKRecordHolder) holder).imgResult.setImageResource(R.drawable.ic_win);
            ((PKRecordHolder) holder).textWishValue.setVisibility(View.VISIBLE);
        } else {
            ((PKRecordHolder) holder).imgResult.setImageResource(R.drawable.ic_lost);
            ((PKRecordHolder) holder).textWishValue.setVisibility(View.INVISIBLE);
        }
        ((PKRecordHolder) holder).textWishValue.setText(
                String.format(rewardFormats.get(model.getType()), model.getValue()));
        ImageLoader.loadAvatar(activity, ((PKRecordHolder) holder).imgAvatar, model.getUser_pic());
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows.
        return models == null ? 0 : models.size();
    }

    /**
     * Holder for one item_pk_recording row, with package-private fields that the binding class
     * assigns.
     */
    public class PKRecordHolder extends ItemViewHolder {
        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.text_user_name)
        TextView textUserName;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.img_result)
        ImageView imgResult;
        @BindView(R.id.text_wish_value)
        TextView textWishValue;

        public PKRecordHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
