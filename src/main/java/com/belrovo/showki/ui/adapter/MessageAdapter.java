/*
 * Shows messages as swipe-to-reveal rows, each with an unread marker and a delete button. Binding
 * sets the texts and marker visibility from the MessageModel. It forwards delete taps to an
 * optional listener with the row position. It also tracks which row's side bar is open, so opening
 * another row closes it. The delete listener must be set before rows are bound for delete buttons
 * to get a handler.
 */
package com.belrovo.showki.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;
import com.belrovo.showki.model.MessageModel;
import com.belrovo.showki.ui.widget.SideBarView;

import java.util.List;

import unnamed.ItemViewHolder;
import unnamed.OnItemDeleteListener;
import unnamed.BaseRecyclerAdapter;

public class MessageAdapter extends BaseRecyclerAdapter {
    private List<MessageModel> messages;
    /**
     * Side bar that last reported Open. Every row's state listener reads and writes it.
     */
    private SideBarView openedSideBar;
    private OnItemDeleteListener deleteListener;

    public MessageAdapter(List<MessageModel> messages) {
        this.messages = messages;
    }

    public void setDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new MessageHolder(view);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, final int position) {
        MessageModel message = messages.get(position);
        ((MessageHolder) holder).textTitle.setText(message.getTitle());
        ((MessageHolder) holder).textTime.setText(message.getTime());
        ((MessageHolder) holder).textContent.setText(message.getContent());
        // Both branches set visibility because a recycled row may carry the previous message's
        // marker state.
        if (message.isRead()) {
            ((MessageHolder) holder).viewRead.setVisibility(View.GONE);
        } else {
            ((MessageHolder) holder).viewRead.setVisibility(View.VISIBLE);
        }
        // The position captured here is the index at bind time, and that index is what the
        // listener receives.
        if (this.deleteListener != null) {
            ((MessageHolder) holder).textDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    deleteListener.onItemDelete(position);
                }
            });
        }
        // keep at most one row swiped open: opening a row closes the previously opened one
        ((MessageHolder) holder).slParent.setListener(new SideBarView.OnStateChangeListener() {
            @Override
            public void onStateChanged(SideBarView.State state) {
                // Only Open events are handled; other states leave openedSideBar unchanged.
                if (state == SideBarView.State.Open) {
                    if (openedSideBar != null) {
                        // A reference comparison skips closing when the same row reports Open
                        // again.
                        if (((MessageHolder) holder).slParent != openedSideBar) {
                            openedSideBar.close();
                        }
                    }
                    // Recorded after the old one is closed, so this row becomes the one closed
                    // when another opens.
                    openedSideBar = ((MessageHolder) holder).slParent;
                }
            }
        });
    }

    /**
     * A null list yields zero rows.
     */
    @Override
    protected int getDataCount() {
        return messages == null ? 0 : messages.size();
    }

    public class MessageHolder extends ItemViewHolder {
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.view_read)
        View viewRead;
        @BindView(R.id.text_delete)
        TextView textDelete;
        @BindView(R.id.sl_parent)
        SideBarView slParent;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
