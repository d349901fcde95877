/*
 * Lists left messages, each row showing the sender's avatar and the message text on a dark rounded
 * background. The background is built once per created holder. Text and avatar are set on each
 * bind from the DynamicModel at that position.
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
import com.belrovo.showki.model.DynamicModel;
import com.belrovo.showki.ui.widget.RoundRectDrawable;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ItemViewHolder;
import unnamed.BaseRecyclerAdapter;

public class LeaveWordAdapter extends BaseRecyclerAdapter {
    private Activity activity;
    private List<DynamicModel> items;

    public LeaveWordAdapter(Activity activity, List<DynamicModel> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_word, parent, false);
        TextView textMessage = (TextView) view.findViewById(R.id.text_message);
        // One dp in pixels, read from a dimension resource so the corner radii scale with screen
        // density.
        float oneDP = activity.getResources().getDimension(R.dimen.oneDP);
        // Top-left, top-right and bottom-right corners get a 5dp radius, and no bottom-left radius
        // is set. This is done at create time because the background does not depend on the item.
        textMessage.setBackgroundDrawable(new RoundRectDrawable.Builder().setStyle(2).setTopLeftRadius(5 * oneDP).setTopRightRadius(5 * oneDP).setBottomRightRadius(5 * oneDP).setColor(0xFF28313E).build());
        return new LeaveWordHolder(view);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        DynamicModel item = items.get(position);
        ((LeaveWordHolder) holder).textMessage.setText(item.getContent());
        ImageLoader.loadAvatar(activity, ((LeaveWordHolder) holder).imgAvatar, item.getUser_pic());
    }

    @Override
    protected int getDataCount() {
        // A null list yields zero rows rather than throwing.
        return items == null ? 0 : items.size();
    }

    public class LeaveWordHolder extends ItemViewHolder {
        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.text_message)
        TextView textMessage;

        public LeaveWordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
