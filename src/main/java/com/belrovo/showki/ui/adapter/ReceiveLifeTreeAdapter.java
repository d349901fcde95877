/*
 * Shows LifeTreeModel entries in a RecyclerView and lets the user pick one, marking it with a
 * selected icon. onCreateHolder inflates the row and reads two format strings. onBindHolder fills
 * the texts and poster from the model and installs a click handler that moves the mark. Binding
 * and clicks share two fields, selectedPosition and selectedImage, the icon view last marked.
 * Callers read or preset the choice through the getter and setter.
 */
package com.belrovo.showki.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;
import com.belrovo.showki.TreeImages;
import com.belrovo.showki.model.LifeTreeModel;

import java.util.List;

import unnamed.ItemViewHolder;
import unnamed.BaseRecyclerAdapter;

public class ReceiveLifeTreeAdapter
        extends BaseRecyclerAdapter {

    private List<LifeTreeModel> lifeTrees;
    /**
     * -1 means no row is chosen, because no adapter position equals it.
     */
    private int selectedPosition = -1;
    /**
     * The icon view last shown as selected, so a click can switch it back to unselected without
     * rebinding. It is null until a selected row is bound or clicked.
     */
    private ImageView selectedImage;
    private String titleFormat, numberFormat;

    public ReceiveLifeTreeAdapter(List<LifeTreeModel> lifeTrees) {
        this.lifeTrees = lifeTrees;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Both format strings are read from the parent's context and are read again on every
        // holder created. RecyclerView always creates a holder before binding it, so they are set
        // before onBindHolder uses them.
        titleFormat = context.getResources().getString(R.string.activity_receive_life_tree_item_title);
        numberFormat = context.getResources().getString(R.string.activity_receive_life_tree_item_number);
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_receive_life_tree, parent, false);
        return new ReceiveLifeTreeHolder(itemView);
    }

    @Override
    protected void onBindHolder(final RecyclerView.ViewHolder holder, final int position) {
        // tree_type counts from 1: a value of 1 picks row 0 of TreeImages.pictures, and column 3
        // of that row is used for every item. A tree_type of 0, or one above the row count, makes
        // that lookup throw.
        final LifeTreeModel item = lifeTrees.get(position);
        ((ReceiveLifeTreeHolder) holder).textName.setText(item.getName());
        ((ReceiveLifeTreeHolder) holder).textTitle.setText(String.format(titleFormat, item.getTitle()));
        ((ReceiveLifeTreeHolder) holder).textNumber.setText(String.format(numberFormat, item.getHabit_nu()));
        ((ReceiveLifeTreeHolder) holder).imgSelect.setImageResource(position == selectedPosition ? R.drawable.ic_selected : R.drawable.ic_unselected);
        // Recording the bound icon lets a later click on another row reset this one directly.
        if (position == selectedPosition) {
            selectedImage = ((ReceiveLifeTreeHolder) holder).imgSelect;
        }
        ((ReceiveLifeTreeHolder) holder).imgPoster.setImageResource(TreeImages.pictures[item.getTree_type() - 1][3]);

        ((ReceiveLifeTreeHolder) holder).rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener keeps the position from this bind, and tapping the row already
                // selected does nothing. Example: with row 2 selected, tapping row 5 resets row
                // 2's icon, marks row 5 and sets selectedPosition to 5, all without notifying the
                // adapter.
                if (selectedPosition != position) {
                    if (selectedImage != null){
                        selectedImage.setImageResource(R.drawable.ic_unselected);
                    }
                    ((ReceiveLifeTreeHolder) holder).imgSelect.setImageResource(R.drawable.ic_selected);
                    selectedImage = ((ReceiveLifeTreeHolder) holder).imgSelect;
                    selectedPosition = position;
                }
            }
        });
    }

    @Override
    protected int getDataCount() {
        // A null list counts as empty.
        return lifeTrees == null ? 0 : lifeTrees.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index. Rows already on screen change their icons only when they are
        // rebound, and selectedImage keeps its current view.
        this.selectedPosition = selectedPosition;
    }


    /**
     * Holds the row's views in package-visible fields, so the binding class in this package can
     * assign them.
     */
    public class ReceiveLifeTreeHolder
            extends ItemViewHolder {

        @BindView(R.id.rl_parent)
        RelativeLayout rlParent;
        @BindView(R.id.img_poster)
        ImageView imgPoster;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_number)
        TextView textNumber;
        @BindView(R.id.img_select)
        ImageView imgSelect;

        public ReceiveLifeTreeHolder(View itemView) {
            super(itemView);
            // Runs the binding that looks up all six fields. It must finish before onBindHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
