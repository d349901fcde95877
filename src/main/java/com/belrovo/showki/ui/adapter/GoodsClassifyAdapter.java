/*
 * Lists goods categories as plain text rows, coloring the selected ones with the primary color and
 * the rest black. Selection is read from each GoodClassifyModel at bind time, so the adapter keeps
 * no selection state of its own. Both colors are resolved once, at construction.
 */
package com.belrovo.showki.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.GoodClassifyModel;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ItemViewHolder;

public class GoodsClassifyAdapter extends BaseRecyclerAdapter {
    private final int blackColor = App.getInstance().getResources().getColor(R.color.black);
    private final int primaryColor = App.getInstance().getResources().getColor(R.color.colorPrimary);
    private List<GoodClassifyModel> classifies;

    public GoodsClassifyAdapter(List<GoodClassifyModel> classifies) {
        this.classifies = classifies;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_good_classify, parent, false);
        return new GoodsClassifyHolder(itemView);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        GoodClassifyModel model = classifies.get(position);
        ((GoodsClassifyHolder) holder).textClassifyName.setText(model.getClassifyName());
        // Both branches set a color because holders are reused; a row that was selected would
        // otherwise stay primary-colored.
        if (model.isSelected()) {
            ((GoodsClassifyHolder) holder).textClassifyName.setTextColor(primaryColor);
        } else {
            ((GoodsClassifyHolder) holder).textClassifyName.setTextColor(blackColor);
        }
    }

    @Override
    protected int getDataCount() {
        // A null list yields zero rows.
        return classifies == null ? 0 : classifies.size();
    }

    /**
     * Bound by GoodsClassifyAdapter$GoodsClassifyHolder_ViewBinding through ButterKnife.bind in
     * the constructor.
     */
    public class GoodsClassifyHolder extends ItemViewHolder {
        @BindView(R.id.text_classify_name)
        TextView textClassifyName;

        public GoodsClassifyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
