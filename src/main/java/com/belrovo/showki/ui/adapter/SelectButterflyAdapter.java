/*
 * Lists PetModel entries as small or big butterfly cards and lets the user mark one with a hook
 * view. onBindHolder picks the card look from the model type and shows the hook on the row
 * matching selectedPosition. It also installs a click handler that moves the hook. Binding and
 * clicks share two fields, selectedPosition and selectedHook, and getSelectedPosition exposes the
 * choice to callers.
 */
package com.belrovo.showki.ui.adapter;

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
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PetModel;

import java.util.List;

import unnamed.ItemViewHolder;
import unnamed.BaseRecyclerAdapter;

public class SelectButterflyAdapter
        extends BaseRecyclerAdapter {

    /**
     * Both labels are read once, when the adapter is built, so App.getInstance() must already
     * return an instance at that point.
     */
    private final String butterflySmall = App.getInstance().getString(R.string.activity_mine_package_butterfly_small);
    private final String butterflyBig = App.getInstance().getString(R.string.activity_mine_package_butterfly_big);
    private List<PetModel> butterflies;
    /**
     * Stays -1 until the user taps a row.
     */
    private int selectedPosition = -1;
    /**
     * The hook view last made visible, so the next tap can hide it directly. It is null until a
     * hook is shown.
     */
    private RelativeLayout selectedHook;

    public SelectButterflyAdapter(List<PetModel> butterflies) {
        this.butterflies = butterflies;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_butterfly, parent, false);
        return new SelectButterflyHolder(itemView);
    }

    @Override
    protected void onBindHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PetModel item = butterflies.get(position);
        // Type 3 gets the small drawable, label and background, and every other type gets the big
        // set. Each branch sets all three views, so a reused holder never keeps the other look.
        if (item.getType() == 3) {
            ((SelectButterflyHolder) holder).imgButterfly.setImageResource(R.drawable.ic_select_butterfly_small);
            ((SelectButterflyHolder) holder).textButterfly.setText(butterflySmall);
            ((SelectButterflyHolder) holder).rlParent.setBackgroundResource(R.drawable.bg_select_butterfly_small);
        } else {
            ((SelectButterflyHolder) holder).imgButterfly.setImageResource(R.drawable.ic_select_butterfly_big);
            ((SelectButterflyHolder) holder).textButterfly.setText(butterflyBig);
            ((SelectButterflyHolder) holder).rlParent.setBackgroundResource(R.drawable.bg_select_butterfly_big);
        }

        // The hook follows selectedPosition, so a rebound row keeps the tapped choice.
        if (position == selectedPosition) {
            ((SelectButterflyHolder) holder).rlHook.setVisibility(View.VISIBLE);
            // Stored so that a later tap on a different row can hide this hook.
            selectedHook = ((SelectButterflyHolder) holder).rlHook;
        } else {
            ((SelectButterflyHolder) holder).rlHook.setVisibility(View.GONE);
        }

        ((SelectButterflyHolder) holder).rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The test reads the hook's visibility, not selectedPosition, so a row whose hook
                // is already showing ignores the tap. Example: with the hook on row 1, tapping row
                // 4 hides row 1's hook, shows row 4's and sets selectedPosition to 4.
                if (((SelectButterflyHolder) holder).rlHook.getVisibility() != View.VISIBLE) {
                    if (selectedHook != null){
                        selectedHook.setVisibility(View.GONE);
                    }
                    ((SelectButterflyHolder) holder).rlHook.setVisibility(View.VISIBLE);
                    selectedHook = ((SelectButterflyHolder) holder).rlHook;
                    selectedPosition = position;
                }
            }
        });
    }

    @Override
    protected int getDataCount() {
        // A null list counts as empty.
        return butterflies == null ? 0 : butterflies.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index. Rows on screen change only when rebound, and selectedHook is left
        // unchanged.
        this.selectedPosition = selectedPosition;
    }


    public class SelectButterflyHolder
            extends ItemViewHolder {

        @BindView(R.id.rl_parent)
        RelativeLayout rlParent;
        @BindView(R.id.rl_hook)
        RelativeLayout rlHook;
        @BindView(R.id.img_butterfly)
        ImageView imgButterfly;
        @BindView(R.id.text_butterfly)
        TextView textButterfly;


        public SelectButterflyHolder(View itemView) {
            super(itemView);
            // Assigns the four annotated fields, which onBindHolder reads.
            ButterKnife.bind(this, itemView);
        }
    }
}
