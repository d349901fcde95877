/*
 * Fills a message row holder's six view fields from the row view: title, content, time, unread
 * marker, delete button and swipe container. unbind clears all of them, and it may run once only,
 * since it nulls the target before the fields.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;
import com.belrovo.showki.ui.widget.SideBarView;

import butterknife.internal.Utils;

public class MessageAdapter$MessageHolder_ViewBinding implements Unbinder {
    private MessageAdapter.MessageHolder target;

    public MessageAdapter$MessageHolder_ViewBinding(MessageAdapter.MessageHolder target, View source) {
        this.target = target;

        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
        // The unread marker is kept as a plain View, so this lookup applies no type check.
        target.viewRead = Utils.findRequiredView(source, R.id.view_read, "field 'viewRead'");
        target.textDelete = Utils.findRequiredViewAsType(source, R.id.text_delete, "field 'textDelete'", TextView.class);
        // The swipe container must be a SideBarView or the lookup throws.
        target.slParent = Utils.findRequiredViewAsType(source, R.id.sl_parent, "field 'slParent'", SideBarView.class);
    }

    @Override
    public void unbind() {
        MessageAdapter.MessageHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.textTitle = null;
        target.textContent = null;
        target.textTime = null;
        target.viewRead = null;
        target.textDelete = null;
        target.slParent = null;
    }
}
