/*
 * Shows a feed of DynamicModel entries. Every row gets a formatted nick name, the creation time
 * and an avatar, plus one of three bodies: a leave-word text, a type icon, or plain content text.
 * onCreateHolder inflates item_dynamic and gives each new row its rounded leave-word background
 * once, so binds do not rebuild it. onBindHolder then picks the body and loads the avatar through
 * the fragment or the activity given to the constructor.
 */
package com.belrovo.showki.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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
import com.belrovo.showki.model.DynamicModel;
import com.belrovo.showki.ui.widget.RoundRectDrawable;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ImageLoader;
import unnamed.ItemViewHolder;
import unnamed.ScreenUtil;
import unnamed.TabFragment;

public class DynamicAdapter extends BaseRecyclerAdapter {
    /**
     * Formats the nick name for the user-name line; leaveWordFormat below wraps the content of
     * leave-word entries.
     */
    private final String nameFormat = App.getInstance().getString(R.string
            .activity_my_life_tree_dynamic_name);
    private final String leaveWordFormat = App.getInstance().getString(R.string
            .activity_my_life_tree_leave_word);
    /**
     * Loader context when the adapter is built from a fragment; checked before activity in
     * onBindHolder.
     */
    private TabFragment host;
    private Activity activity;
    private List<DynamicModel> dynamics;

    /**
     * Each constructor sets only one of host and activity. onBindHolder loads avatars through
     * whichever is non-null.
     */
    public DynamicAdapter(TabFragment host, List<DynamicModel> dynamics) {
        this.host = host;
        this.dynamics = dynamics;
    }

    public DynamicAdapter(Activity activity, List<DynamicModel> dynamics) {
        this.activity = activity;
        this.dynamics = dynamics;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_dynamic, parent, false);
        // Looked up directly because the holder, whose constructor binds the fields, does not
        // exist yet.
        TextView textLeaveWord = (TextView) itemView.findViewById(R.id.text_leave_word);
        // Corner radius, shadow radius and shadow offset are all five times this value, so they
        // keep the same ratio on any screen.
        int stroke = ScreenUtil.dpToPx(parent.getContext(), 1.0F);
        // light gray (#F1F1F1) rounded background for the leave-word text
        textLeaveWord.setBackgroundDrawable(new RoundRectDrawable.Builder()
                .setStyle(2)
                .setCornerRadius(5 * stroke)
                .setShadowRadius(5 * stroke)
                .setShadowOffset(5 * stroke)
                .setColor(0xfff1f1f1)
                .build());
        return new DynamicHolder(itemView);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // position must be below dynamics.size(); List.get throws otherwise.
        DynamicModel model = dynamics.get(position);
        // Exactly one body view ends visible, and each branch sets all three visibilities so a
        // reused row shows no stale body. The leave-word check wins over type. Type 1 shows the
        // watering icon, type 2 the fertilizer icon, and any other type, such as 3, shows the
        // content text.
        if (model.isLeaveWord()) {
            ((DynamicHolder) holder).imgType.setVisibility(View.GONE);
            ((DynamicHolder) holder).textContent.setVisibility(View.GONE);
            ((DynamicHolder) holder).textLeaveWord.setVisibility(View.VISIBLE);
            ((DynamicHolder) holder).textLeaveWord.setText(String.format(leaveWordFormat,
                    model.getContent()));
        } else if (model.getType() == 1) {
            ((DynamicHolder) holder).imgType.setVisibility(View.VISIBLE);
            ((DynamicHolder) holder).textContent.setVisibility(View.GONE);
            ((DynamicHolder) holder).textLeaveWord.setVisibility(View.GONE);
            ((DynamicHolder) holder).imgType.setImageResource(R.drawable.ic_watering);
        } else if (model.getType() == 2) {
            ((DynamicHolder) holder).imgType.setVisibility(View.VISIBLE);
            ((DynamicHolder) holder).textContent.setVisibility(View.GONE);
            ((DynamicHolder) holder).textLeaveWord.setVisibility(View.GONE);
            ((DynamicHolder) holder).imgType.setImageResource(R.drawable.ic_apply_fertilizer_yellow);
        } else {
            ((DynamicHolder) holder).imgType.setVisibility(View.GONE);
            ((DynamicHolder) holder).textContent.setVisibility(View.VISIBLE);
            ((DynamicHolder) holder).textLeaveWord.setVisibility(View.GONE);
            ((DynamicHolder) holder).textContent.setText(model.getContent());
        }
        ((DynamicHolder) holder).textUserName.setText(
                String.format(nameFormat, model.getNick_name()));
        ((DynamicHolder) holder).textTime.setText(model.getCreate_time());
        if (host != null) {
            ImageLoader.loadAvatar(host, ((DynamicHolder) holder).imgAvatar, model.getUser_pic());
        } else {
            ImageLoader.loadAvatar(activity, ((DynamicHolder) holder).imgAvatar, model.getUser_pic());
        }
    }

    @Override
    protected int getDataCount() {
        // A null list means zero rows.
        return dynamics == null ? 0 : dynamics.size();
    }

    /**
     * imgType, textContent and textLeaveWord share the body slot, and onBindHolder shows only one
     * of them.
     */
    public class DynamicHolder extends ItemViewHolder {
        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.text_user_name)
        TextView textUserName;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.img_type)
        ImageView imgType;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_leave_word)
        TextView textLeaveWord;

        public DynamicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
