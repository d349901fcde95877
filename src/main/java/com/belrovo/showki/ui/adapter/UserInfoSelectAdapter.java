/*
 * Shows a string array as a single-choice list, marks the chosen entry with a hook image and
 * reports each new choice to a listener. The initial choice comes from the constructor.
 * onBindHolder shows the hook on that row and installs a click handler. The handler moves the
 * hook, updates the shared fields selectedPosition and selectedHook, and then calls the listener.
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
import com.belrovo.showki.R;

import unnamed.ItemViewHolder;
import unnamed.BaseRecyclerAdapter;

public class UserInfoSelectAdapter
        extends BaseRecyclerAdapter {

    private String[] items;
    /**
     * Index of the current choice, supplied by the caller. A value outside the array's range
     * leaves every hook hidden until a row is tapped.
     */
    private int selectedPosition;
    private ImageView selectedHook;
    private OnItemClickListener listener;

    public UserInfoSelectAdapter(String[] items, int selectedPosition, OnItemClickListener listener) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info_select, parent, false);
        return new UserInfoSelectHolder(itemView);
    }

    @Override
    protected void onBindHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Hidden hooks use INVISIBLE, so they keep their space in the layout.
        if (position == selectedPosition) {
            ((UserInfoSelectHolder) holder).imgHook.setVisibility(View.VISIBLE);
            selectedHook = ((UserInfoSelectHolder) holder).imgHook;
        } else {
            ((UserInfoSelectHolder) holder).imgHook.setVisibility(View.INVISIBLE);
        }
        ((UserInfoSelectHolder) holder).textData.setText(items[position]);
        ((UserInfoSelectHolder) holder).rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping the current row again does nothing and does not call the listener.
                // Otherwise the hook and both fields are updated first, and the listener is called
                // last. The listener must be non-null, or the tap throws after the hook has
                // already moved.
                if (position != selectedPosition) {
                    if (selectedHook != null) {
                        selectedHook.setVisibility(View.INVISIBLE);
                    }
                    selectedHook = ((UserInfoSelectHolder) holder).imgHook;
                    selectedPosition = position;
                    ((UserInfoSelectHolder) holder).imgHook.setVisibility(View.VISIBLE);
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    protected int getDataCount() {
        // A null array counts as empty.
        return items == null ? 0 : items.length;
    }


    public class UserInfoSelectHolder
            extends ItemViewHolder {

        @BindView(R.id.rl_parent)
        RelativeLayout rlParent;
        @BindView(R.id.text_data)
        TextView textData;
        @BindView(R.id.img_hook)
        ImageView imgHook;

        public UserInfoSelectHolder(View itemView) {
            super(itemView);
            // Assigns the three fields before onBindHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
