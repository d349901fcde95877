/*
 * Modal loading indicator with a message line. create() builds the dialog and shows it at once,
 * which runs onCreate and inflates the layout. As a result, the text view that setMessage writes
 * to exists before callers set a message.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.belrovo.showki.R;

/**
 * @desc: [m][c](加载动画)
 */

public class LoadingDialog extends Dialog{

    private TextView messageView;

    /**
     * Private, so dialogs come only from create().
     */
    private LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        // [M]* 点击外部不可取消
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public void setMessage(String message) {
        // Messages set before onCreate has run are dropped.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        messageView = (TextView) findViewById(R.id.dialog_loading_text);
    }
}
