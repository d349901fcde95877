/*
 * Lists suggested friends with avatar, name, a content line and an add button, and reports add
 * taps to an OnAddFriendListener by position. onBindHolder sets the texts, then attaches the
 * handler, then styles the button by whether the friend is already added. Already-added rows show
 * a gray label with no background and are made unclickable. Other rows show the primary add
 * button.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.FriendInfoModel;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ItemViewHolder;
import unnamed.OnAddFriendListener;
import unnamed.BaseRecyclerAdapter;

public class NewFriendAdapter extends BaseRecyclerAdapter {
    private Activity activity;
    private List<FriendInfoModel> friends;
    private final String addText = App.getInstance().getString(R.string.add);
    private final String addedText = App.getInstance().getString(R.string.add_friend_already);
    /**
     * Both colors are resolved once from resources at construction, which needs App.getInstance()
     * to be ready.
     */
    private final int whiteColor = App.getInstance().getResources().getColor(R.color.white);
    private final int grayColor = App.getInstance().getResources().getColor(R.color.text_gray);
    private OnAddFriendListener listener;

    public NewFriendAdapter(Activity activity, List<FriendInfoModel> friends) {
        this.activity = activity;
        this.friends = friends;
    }

    public void setListener(OnAddFriendListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_friend, parent, false);
        return new NewFriendHolder(view);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, final int position) {
        FriendInfoModel model = friends.get(position);
        ((NewFriendHolder) holder).textName.setText(model.getName());
        ((NewFriendHolder) holder).textContent.setText(model.getContent());
        // Rows bound while no listener is set get no handler from this bind. Otherwise the handler
        // reports the position captured for this bind.
        if (listener != null) {
            ((NewFriendHolder) holder).textAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    listener.onAddClick(position);
                }
            });
        }
        // This runs after the handler is set, because setOnClickListener makes a view clickable
        // again. In this order, setClickable(false) keeps an added friend's button inert.
        if (model.isAddFriend()) {
            ((NewFriendHolder) holder).textAdd.setBackgroundDrawable(null);
            ((NewFriendHolder) holder).textAdd.setClickable(false);
            ((NewFriendHolder) holder).textAdd.setText(addedText);
            ((NewFriendHolder) holder).textAdd.setTextColor(grayColor);
        } else {
            ((NewFriendHolder) holder).textAdd.setBackgroundResource(R.drawable.bg_button_primary);
            ((NewFriendHolder) holder).textAdd.setClickable(true);
            ((NewFriendHolder) holder).textAdd.setText(addText);
            ((NewFriendHolder) holder).textAdd.setTextColor(whiteColor);
        }
        // The avatar is loaded last, with the Activity as context, from the same model as the
        // texts above.
        ImageLoader.loadAvatar(activity, ((NewFriendHolder) holder).imgAvatar, model.getUser_pic());
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows.
        return friends == null ? 0 : friends.size();
    }

    /**
     * The field names and ids must match NewFriendAdapter$NewFriendHolder_ViewBinding, which
     * ButterKnife.bind runs from the constructor.
     */
    public class NewFriendHolder extends ItemViewHolder {

        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_add)
        TextView textAdd;

        public NewFriendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
