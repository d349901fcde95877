/*
 * Shows wishes as cards with a picture, amounts and a read-only progress bar whose label slides
 * along with the collected share. onCreateHolder inflates each card, sizes the picture area from
 * the screen width, builds two label backgrounds for the holder, and computes the two pixel
 * measures that onBindHolder uses to place the label. onBindHolder then picks the conducting or
 * completed look and fills in text, progress and images. The two measures are adapter fields set
 * only in onCreateHolder, so every bind relies on an earlier create.
 */
package com.belrovo.showki.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.WishDetailModel;
import com.belrovo.showki.ui.widget.RoundRectDrawable;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ImageLoader;
import unnamed.ItemViewHolder;
import unnamed.ScreenUtil;
import unnamed.TabFragment;

/**
 * Adapter showing a list of wishes with their collecting progress.
 */
@SuppressWarnings("deprecation")
public class WishListAdapter extends BaseRecyclerAdapter {

    /**
     * Fragment passed to ImageLoader for the picture and avatar loads.
     */
    private TabFragment host;
    /**
     * Caller's list reference; a null list gives zero rows.
     */
    private List<WishDetailModel> wishList;
    // Width over which the collect label moves with the progress
    private int collectBarWidth;
    // Offset at most left of the collect bar
    private int leftMarginOffset;
    /**
     * Resolved once per adapter; the format strings take a wish's collected count, amount, number
     * or time.
     */
    private final String conductingText = App.getInstance().getString(R.string.conducting);
    private final String alreadyCompleteText = App.getInstance().getString(R.string.already_complete);
    private final String numberFormat = App.getInstance().getString(R.string.activity_my_wish_list_number);
    private final String collectFormat = App.getInstance().getString(R.string.activity_my_wish_list_collect);
    private final String moneyFormat = App.getInstance().getString(R.string.activity_my_wish_list_money);
    private final String timeFormat = App.getInstance().getString(R.string.activity_my_wish_list_time);
    private final String collectCompleteText = App.getInstance().getString(R.string.activity_my_wish_list_collect_complete);

    public WishListAdapter(TabFragment host, List<WishDetailModel> wishList) {
        this.host = host;
        this.wishList = wishList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_wish_list, parent, false);

        int screenWidth = ScreenUtil.getScreenWidth(context).pixels;
        float oneDP = context.getResources().getDimension(R.dimen.oneDP);
        // Both measures are recomputed on every inflation from the same screen width and density,
        // so each call yields the same values. With oneDP at 3 px the offset is 136 dp, which is
        // 408 px. On a 1080 px screen the bar width is 1080 minus 726, which is 354 px.
        leftMarginOffset = (int) ((10 + 110 + 16) * oneDP);
        collectBarWidth = (int) (screenWidth - 242 * oneDP);

        // Give the good area a 16:9 height relative to the screen width
        RelativeLayout rlGood = (RelativeLayout) view.findViewById(R.id.rl_good);
        LinearLayout.LayoutParams rlGoodParams =
                (LinearLayout.LayoutParams) rlGood.getLayoutParams();
        // Integer arithmetic: a 1080 px screen gives 1080 * 9 / 16 = 607 px, with the fraction
        // dropped.
        rlGoodParams.height = screenWidth * 9 / 16;
        rlGood.setLayoutParams(rlGoodParams);

        TextView textCollect = (TextView) view.findViewById(R.id.text_collect);
        // Each holder keeps its own pair: a drawable holds the bounds and callback of one view only.
        RoundRectDrawable conductingBackground = new RoundRectDrawable.Builder().setStrokeColor(Color.TRANSPARENT)
                .setCornerRadius(8 * oneDP).setStrokeWidth(4 * oneDP).setPadding(3 * oneDP)
                .setFillColor(0xff677c9b).setShadowRadius(8 * oneDP).build();
        // The two backgrounds differ only in fill color: a fixed ARGB value for conducting, and
        // colorPrimary once complete.
        RoundRectDrawable completeBackground = new RoundRectDrawable.Builder().setStrokeColor(Color.TRANSPARENT)
                .setCornerRadius(8 * oneDP).setStrokeWidth(4 * oneDP).setPadding(3 * oneDP)
                .setFillColor(context.getResources().getColor(R.color.colorPrimary))
                .setShadowRadius(8 * oneDP).build();
        // Only an initial background; onBindHolder replaces it according to the wish
        // state.
        textCollect.setBackgroundDrawable(conductingBackground);

        // Read-only progress bar showing the collected percentage
        SeekBar sbProgress = (SeekBar) view.findViewById(R.id.sb_progress);
        // A maximum of 100 makes the progress value a percentage; disabling the bar stops the user
        // from dragging it.
        sbProgress.setMax(100);
        sbProgress.setEnabled(false);

        WishListHolder holder = new WishListHolder(view);
        // Stored on the holder so onBindHolder can switch backgrounds without building new
        // drawables on each bind.
        holder.conductingBackground = conductingBackground;
        holder.completeBackground = completeBackground;
        return holder;
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // Amounts are compared after Double.valueOf, so 12000 shows as 1w+ in the money format
        // while 9999 shows unchanged.
        WishDetailModel wish = wishList.get(position);

        // A conducting wish shows the collected count in its label; a finished one shows a fixed
        // completion text on the primary-color background. Both branches set text, background and
        // label, so a recycled row never keeps the other state.
        if (wish.isConducting()) {
            ((WishListHolder)holder).textConduct.setText(conductingText);
            ((WishListHolder)holder).textConduct.setBackgroundResource(R.drawable.bg_button_wish);
            ((WishListHolder)holder).textCollect.setBackgroundDrawable(((WishListHolder)holder).conductingBackground);
            ((WishListHolder)holder).textCollect
                    .setText(String.format(collectFormat, wish.getCollect_wish_nu()));
        } else {
            ((WishListHolder)holder).textConduct.setText(alreadyCompleteText);
            ((WishListHolder)holder).textConduct.setBackgroundResource(R.drawable.bg_button_wish_complete);
            ((WishListHolder)holder).textCollect.setBackgroundDrawable(((WishListHolder)holder).completeBackground);
            ((WishListHolder)holder).textCollect.setText(collectCompleteText);
        }

        // Amounts above 9999 are shown abbreviated
        if (Double.valueOf(wish.getWish_nu()) > 9999) {
            ((WishListHolder) holder).textMoney.setText(String.format(moneyFormat, "1w+"));
        } else {
            ((WishListHolder)holder).textMoney.setText(String.format(moneyFormat,
                    wish.getWish_nu()));
        }

        ((WishListHolder)holder).textGoodName.setText(wish.getName());
        ((WishListHolder)holder).textNumber.setText(String.format(numberFormat, wish.getNum()));
        ((WishListHolder)holder).textTime.setText(String.format(timeFormat, wish.getTime()));
        ((WishListHolder)holder).textNickName.setText(wish.getNick_name());
        ((WishListHolder)holder).sbProgress
                .setProgress((int) (Double.valueOf(wish.getCollect_wish_nu()) * 100 / Double.valueOf(wish.getWish_nu())));
        // The picture and avatar loads go through the host fragment rather than a context.
        ImageLoader.loadImage(host, ((WishListHolder)holder).imgGood, wish.getPic());

        // Move the collect label along with the progress
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                ((WishListHolder)holder).textCollect.getLayoutParams();
        // With 250 collected of a 1000 wish, the bar above reads (int) 25.0 = 25. Using the sizes
        // from onCreateHolder, the label's left margin here is (int)(354 * 250 / 1000) = 88 plus
        // 408, which is 496 px. The product is truncated before the offset is added.
        layoutParams.leftMargin = (int) (collectBarWidth *
                Double.valueOf(wish.getCollect_wish_nu()) / Double.valueOf(wish.getWish_nu()))
                + leftMarginOffset;
        ((WishListHolder)holder).textCollect.setLayoutParams(layoutParams);

        ImageLoader.loadAvatar(host, ((WishListHolder)holder).imgAvatar, wish.getUser_pic());
    }

    @Override
    protected int getDataCount() {
        // Returning zero rows for a null list keeps onBindHolder from reading it.
        return wishList == null ? 0 : wishList.size();
    }

    public class WishListHolder extends ItemViewHolder {

        @BindView(R.id.img_good)
        ImageView imgGood;
        @BindView(R.id.text_conduct)
        TextView textConduct;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_good_name)
        TextView textGoodName;
        @BindView(R.id.rl_good)
        RelativeLayout rlGood;
        @BindView(R.id.text_money)
        TextView textMoney;
        @BindView(R.id.sb_progress)
        SeekBar sbProgress;
        @BindView(R.id.text_collect)
        TextView textCollect;
        @BindView(R.id.text_number)
        TextView textNumber;
        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.text_nick_name)
        TextView textNickName;
        // Backgrounds of this row's collect label while conducting and after completion
        RoundRectDrawable conductingBackground;
        /**
         * Never null on a holder made by onCreateHolder, which sets both fields before returning
         * it.
         */
        RoundRectDrawable completeBackground;

        public WishListHolder(View view) {
            super(view);
            // Binding here fills the eleven view fields; onCreateHolder assigns the two drawables
            // afterwards.
            ButterKnife.bind(this, view);
        }
    }
}
