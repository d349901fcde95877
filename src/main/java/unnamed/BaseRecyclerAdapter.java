/*
 * Positions 0 to getDataCount() - 1 are data rows built and bound by the subclass. Position
 * getDataCount() is the footer when one is set. The footer's view type is Integer.MIN_VALUE, so
 * getDataViewType must never return that value. Row clicks are wired once per created holder, and
 * the position is resolved when the click happens.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base RecyclerView adapter: subclasses supply the data rows through onCreateHolder,
 * onBindHolder, getDataCount and getDataViewType. A row tap goes to the OnItemClickListener with
 * the row's position. An optional footer view (the end-of-list view of the paged screens) is shown
 * as one extra row after the data.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private OnItemClickListener onItemClickListener;
    private View footerView;

    protected abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract int getDataCount();

    protected int getDataViewType(int position) {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows the view as the last row. A second call replaces the first footer.
     */
    public void addFooterView(View footerView) {
        this.footerView = footerView;
        // A full refresh, since adding a footer changes the item count.
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        if (footerView != null) {
            footerView = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // A view can have only one parent, so the footer is detached from any former parent
            // before it becomes a holder's item view.
            if (footerView.getParent() != null) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            return new ItemViewHolder(footerView);
        }
        final RecyclerView.ViewHolder holder = onCreateHolder(parent, viewType);
        // Set once per holder; a subclass that sets its own click listener on the row replaces it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so rows inserted or removed since binding do not give a
                // stale position. NO_POSITION, during a pending update, is ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind.
        if (getItemViewType(position) != TYPE_FOOTER) {
            onBindHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return getDataCount() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 5 data items and a footer give an item count of 6, and position 5 is
        // TYPE_FOOTER.
        return footerView != null && position == getDataCount() ? TYPE_FOOTER : getDataViewType(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
