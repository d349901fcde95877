// Stand-in for the Easemob helpdesk chat screen (com.hyphenate.helpdesk.easeui.ui.BaseChatActivity).
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A plain screen titled with the chat's title, as no chat server is reached.
 */
public class BaseChatActivity extends Activity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BaseChatActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title_name");
        TextView text = new TextView(this);
        text.setText(title == null ? "Customer service" : title);
        setContentView(text);
    }
}
