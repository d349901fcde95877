/*
 * Shows habit entries in a grid. Entries with a non-empty tag title become full-width section
 * headers, and the rest become two-per-row image cards. The view type chosen per position drives
 * three things together: the span size set on attach, which layout is inflated, and which holder
 * fields are filled on bind. Selection comes from each entry's isSelected flag and is shown both
 * by the checkbox and by the image border colour. The RecyclerView must use a GridLayoutManager.
 */
package com.belrovo.showki.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.HabitListModel;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.CollectionUtil;
import unnamed.ItemViewHolder;
import unnamed.ScreenUtil;
import unnamed.BaseRecyclerAdapter;

public class HabitListAdapter extends BaseRecyclerAdapter {
    /**
     * View type codes returned by getDataViewType and compared in onCreateHolder and onBindHolder.
     * Any type other than typeNormal gets the tag layout.
     */
    private final int typeNormal = 1;
    private final int typeTag = 2;
    /**
     * Format string read once from resources and applied to each habit's getHabit_nu() value on
     * bind.
     */
    private final String numberFormat;

    /**
     * Border colours are resolved once per adapter. The primary colour marks a selected habit and
     * transparent hides the border.
     */
    private final int selectedBorderColor = App.getInstance().getResources().getColor(R.color.colorPrimary);
    private final int unselectedBorderColor = App.getInstance().getResources().getColor(R.color.transparent);

    private Activity activity;
    private List<HabitListModel.ListBean.HabitBean> habits;

    public HabitListAdapter(Activity activity, List<HabitListModel.ListBean.HabitBean> habits) {
        numberFormat = App.getInstance().getString(R.string.activity_choice_habit_number);
        this.activity = activity;
        this.habits = habits;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This cast throws if the RecyclerView uses any other layout manager, so the adapter only
        // works inside a grid.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // tag rows span the whole grid width
                return getDataViewType(position) == typeTag ? layoutManager.getSpanCount() : 1;
            }
        });
    }


    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemViewHolder itemViewHolder;
        if (viewType == typeNormal) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_habit_list_normal, parent, false);
            RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.img_habit);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) roundedImageView.getLayoutParams();
            // Card width is half of the screen width left after 48dp of margins. For example, a
            // 1080px screen at density 3 gives (1080 - 144) >> 1 = 468.
            int width = (ScreenUtil.getScreenWidth(activity).pixels - ScreenUtil.dpToPx(activity, 48.0F)) >> 1;
            // Height keeps a 295:130 width-to-height ratio with integer division: 468 * 130 / 295
            // = 206.
            int height = width * 130 / 295;
            // Only the height takes the computed size; the width follows the grid cell.
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = height;
            roundedImageView.setLayoutParams(layoutParams);
            itemViewHolder = new HabitListNormalHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_habit_list_tag, parent, false);
            itemViewHolder = new HabitListTagHolder(view);
        }
        return itemViewHolder;
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // The same index is used for the data and for the view type, so header rows must be
        // entries in habits itself rather than extra rows.
        HabitListModel.ListBean.HabitBean habitBean = habits.get(position);
        // Every shown field is set on each bind because holders are recycled between positions,
        // including checkbox and border state.
        if (getDataViewType(position) == typeTag) {
            ((HabitListTagHolder) holder).textTag.setText(habitBean.getTagTitle());
        } else {
            ((HabitListNormalHolder) holder).cbHabit.setChecked(habitBean.isSelected());
            ((HabitListNormalHolder) holder).textNumber.setText(String.format(this.numberFormat, habitBean.getHabit_nu()));
            ((HabitListNormalHolder) holder).textName.setText(habitBean.getName());
            ImageLoader.loadImage(activity, ((HabitListNormalHolder) holder).imgHabit, habitBean.getPoster());
            ((HabitListNormalHolder) holder).imgHabit.setBorderColor(habitBean.isSelected() ? selectedBorderColor : unselectedBorderColor);
        }
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows.
        return this.habits == null ? 0 : this.habits.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // A null or empty list answers typeNormal without indexing. Otherwise an entry is a tag
        // row only when its tag title is neither null nor zero-length.
        return CollectionUtil.isEmpty(this.habits)
                ? typeNormal
                : TextUtils.isEmpty(this.habits.get(position).getTagTitle())
                ? typeNormal
                : typeTag;
    }

    /**
     * Holder for a habit card. ButterKnife.bind fills its fields through the matching ViewBinding
     * class.
     */
    public class HabitListNormalHolder extends ItemViewHolder {
        @BindView(R.id.img_habit)
        RoundedImageView imgHabit;
        @BindView(R.id.cb_habit)
        AppCompatCheckBox cbHabit;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_number)
        TextView textNumber;

        public HabitListNormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a full-width tag header row.
     */
    public class HabitListTagHolder extends ItemViewHolder {
        @BindView(R.id.text_tag)
        TextView textTag;

        public HabitListTagHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
