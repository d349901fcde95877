/*
 * Fills a RecyclerView list of value-change entries for one of three pages, picked by pageType:
 * life, wish or sunshine values. onCreateHolder inflates each row and hides either the type icon
 * or the month-day label. onBindHolder then writes the signed amount, a time and a text chosen by
 * the entry's value_type. Every display string is read from resources once, when the adapter is
 * built, and the current user's id is read once in the constructor for the watering and
 * fertilizing checks.
 */
package com.belrovo.showki.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.ValueDynamicModel;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ItemViewHolder;
import unnamed.UserPrefs;

/**
 * Dynamic adapter for Life value, Sunshine value, and Wish value.
 */
public class ValueAdapter extends BaseRecyclerAdapter {

    /**
     * Held by reference as passed in, so rows show whatever the list holds at bind time.
     */
    private List<ValueDynamicModel> dynamicList;
    // 1: life value, 2: wish value, anything else: sunshine value
    private int pageType;
    /**
     * Compared with an entry's friend_id on the life page to tell the user's own actions from a
     * friend's.
     */
    private String currentUserId;

    /**
     * These texts are resolved once per adapter instance. The format strings take the friend name
     * through String.format, or, for the habit score, the value_pre field.
     */
    private final String waterWishText = App.getInstance().getString(R.string.activity_wish_value_water);
    private final String applyFertilizerWishText = App.getInstance().getString(R.string.activity_wish_value_apply_fertilizer);
    private final String fulfillWishText = App.getInstance().getString(R.string.activity_wish_value_fulfill_wish);
    private final String pkWishText = App.getInstance().getString(R.string.activity_wish_value_pk);
    private final String waterLifeFriendFormat = App.getInstance().getString(R.string.activity_life_value_water);
    private final String wateringText = App.getInstance().getString(R.string.watering);
    private final String fertilizationText = App.getInstance().getString(R.string.fertilization);
    private final String applyFertilizerLifeFormat = App.getInstance().getString(R.string.activity_life_value_apply_fertilizer);
    private final String finishTaskText = App.getInstance().getString(R.string.activity_life_value_finish_task);
    private final String treeUpgradeLifeText = App.getInstance().getString(R.string.activity_life_value_tree_upgrade);
    private final String pkLifeFormat = App.getInstance().getString(R.string.activity_life_value_pk);
    private final String habitScoreText = App.getInstance().getString(R.string.activity_sunshine_value_habit_score);
    private final String giveSunshineFormat = App.getInstance().getString(R.string.activity_sunshine_value_give);
    private final String getSunshineFormat = App.getInstance().getString(R.string.activity_sunshine_value_get);
    private final String pkSunshineFormat = App.getInstance().getString(R.string.activity_sunshine_value_pk);
    private final String treeUpgradeSunshineText = App.getInstance().getString(R.string.activity_sunshine_value_tree_upgrade);
    private final String numberSunshineFormat = App.getInstance().getString(R.string.activity_sunshine_value_number);
    private final String numberConsumeSunshineFormat = App.getInstance().getString(R.string.activity_sunshine_value_number_consume);

    /**
     * pageType stays fixed for the adapter's lifetime. onCreateHolder relies on this to
     * set view visibility only once per view.
     */
    public ValueAdapter(List<ValueDynamicModel> dynamicList, int pageType) {
        this.dynamicList = dynamicList;
        this.pageType = pageType;
        // Read only here, so a change of logged-in user after construction is not seen by this
        // adapter.
        currentUserId = UserPrefs.getInstance().getUserInfo().getUser_id();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_life_value_dynamic, parent, false);

        ImageView imgType = (ImageView) view.findViewById(R.id.img_type);
        TextView textMonthDay = (TextView) view.findViewById(R.id.text_month_day);
        // The month-day label appears only when pageType is 3; every other type shows the type
        // icon instead. Because pageType never changes, setting this at inflation covers every
        // recycled row.
        if (pageType == 3) {
            imgType.setVisibility(View.GONE);
            textMonthDay.setVisibility(View.VISIBLE);
        } else {
            imgType.setVisibility(View.VISIBLE);
            textMonthDay.setVisibility(View.GONE);
        }

        return new ValueHolder(view);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        ValueDynamicModel dynamic = dynamicList.get(position);

        ((ValueHolder)holder).textTime.setText(dynamic.getCreate_time());
        // value_type means different things per page. On the life page 1 is a finished task, 2 a
        // tree upgrade, 6 watering and 7 fertilizing, and anything else falls to the PK text. On
        // the wish page 1 fulfills a wish, 5 waters and 6 fertilizes, and anything else is PK. On
        // the sunshine page 1 is a habit score, 2 a sunshine transfer, 3 a PK, and anything else
        // is a tree upgrade.
        int valueType = dynamic.getValue_type();

        // The amount is signed by isAdd: an entry with isAdd true and a live value of 5 reads +5,
        // otherwise -5.
        if (1 == pageType) {
            ((ValueHolder)holder).textNumber.setText((dynamic.isAdd() ? "+":"-")
                    .concat(String.valueOf(dynamic.getLive())));
            if (valueType == 6) {
                // An entry whose friend_id equals the current user's id is the user's own watering
                // and gets the plain text. Any other entry, including one with an empty friend_id,
                // gets the friend's name formatted in. The emptiness test runs first, so equals is
                // only reached with a non-empty id.
                if (!TextUtils.isEmpty(dynamic.getFriend_id()) &&
                        currentUserId.equals(dynamic.getFriend_id())) {
                    ((ValueHolder)holder).textContent.setText(wateringText);
                } else {
                    ((ValueHolder)holder).textContent.setText(String.format(waterLifeFriendFormat, dynamic.getFriend()));
                }
                ((ValueHolder)holder).imgType.setImageResource(R.drawable.ic_watering_value);
            } else if (valueType == 7) {
                // Same own-or-friend test as for watering, applied to fertilizing.
                if (!TextUtils.isEmpty(dynamic.getFriend_id()) &&
                        currentUserId.equals(dynamic.getFriend_id())) {
                    ((ValueHolder)holder).textContent.setText(fertilizationText);
                } else {
                    ((ValueHolder)holder).textContent.setText(String.format(applyFertilizerLifeFormat, dynamic.getFriend()));
                }
                ((ValueHolder)holder).imgType.setImageResource(R.drawable.ic_apply_fertilizer_yellow);
            } else if (valueType == 2) {
                ((ValueHolder)holder).textContent.setText(treeUpgradeLifeText);
                ((ValueHolder)holder).imgType.setImageResource(R.drawable.ic_tree_upgrade);
            } else if (valueType == 1) {
                ((ValueHolder)holder).textContent.setText(finishTaskText);
                ((ValueHolder)holder).imgType.setImageResource(R.drawable.ic_finish_task);
            } else {
                ((ValueHolder)holder).textContent.setText(String.format(pkLifeFormat,
                        dynamic.getFriend()));
                ((ValueHolder)holder).imgType.setImageResource(R.drawable.ic_pk);
            }
        } else if (2 == pageType) {
            ((ValueHolder)holder).textNumber.setText((dynamic.isAdd() ? "+":"-")
                    .concat(String.valueOf(dynamic.getWish())));
            // The wish page takes the amount from the wish field and always formats the friend
            // name into the text.
            if (valueType == 1) {
                ((ValueHolder)holder).textContent.setText(String.format(fulfillWishText, dynamic.getFriend()));
                ((ValueHolder)holder).imgType.setImageResource(R.drawable.ic_fulfill_wish);
            } else if (valueType == 5) {
                ((ValueHolder)holder).textContent.setText(String.format(waterWishText, dynamic.getFriend()));
                ((ValueHolder)holder).imgType.setImageResource(R.drawable.ic_watering_value);
            } else if (valueType == 6) {
                ((ValueHolder)holder).textContent.setText(String.format(applyFertilizerWishText, dynamic.getFriend()));
                ((ValueHolder)holder).imgType.setImageResource(R.drawable.ic_apply_fertilizer_yellow);
            } else {
                ((ValueHolder)holder).textContent.setText(String.format(pkWishText, dynamic.getFriend()));
                ((ValueHolder)holder).imgType.setImageResource(R.drawable.ic_pk);
            }
        } else {
            ((ValueHolder)holder).textTime.setText(String.format(dynamic.isAdd() ?
                            numberSunshineFormat : numberConsumeSunshineFormat,
                    dynamic.getShine()));
            ((ValueHolder)holder).textNumber.setText((dynamic.isAdd() ? "+":"-")
                    .concat(String.valueOf(dynamic.getShine())));
            ((ValueHolder)holder).textMonthDay.setText(dynamic.getCreate_time());
            // In this sunshine branch, textTime first got create_time at the top of the method and
            // has just been overwritten with the formatted amount. create_time moves to the
            // month-day label, and no icon is set.
            if (valueType == 1) {
                ((ValueHolder)holder).textContent.setText(String.format(habitScoreText, dynamic.getValue_pre()));
            } else if (valueType == 2) {
                // A sunshine transfer uses the receive text when isAdd is true and the give text
                // otherwise, both with the friend name.
                if (dynamic.isAdd()) {
                    ((ValueHolder)holder).textContent.setText(String.format(getSunshineFormat, dynamic.getFriend()));
                } else {
                    ((ValueHolder)holder).textContent.setText(String.format(giveSunshineFormat, dynamic.getFriend()));
                }
            } else if (valueType == 3) {
                ((ValueHolder)holder).textContent.setText(String.format(pkSunshineFormat,
                        dynamic.getFriend()));
            } else {
                ((ValueHolder) holder).textContent.setText(treeUpgradeSunshineText);
            }
        }
    }

    @Override
    protected int getDataCount() {
        // A null list yields 0 rows, so onBindHolder is never reached with it.
        return dynamicList == null ? 0 : dynamicList.size();
    }

    /**
     * Its view fields stay package-private so the ButterKnife binding class in this package can
     * assign them.
     */
    public class ValueHolder extends ItemViewHolder {
        @BindView(R.id.img_type)
        ImageView imgType;
        @BindView(R.id.text_month_day)
        TextView textMonthDay;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_number)
        TextView textNumber;

        public ValueHolder(View view) {
            super(view);
            // Binding here fills all five fields before onBindHolder touches them; a view id
            // missing from the row makes this call fail.
            ButterKnife.bind(this, view);
        }
    }
}
