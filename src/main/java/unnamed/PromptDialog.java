/*
 * A confirm dialog with OK and cancel buttons that showPrompt creates, makes non-cancelable and
 * shows in one step. The view fields are bound in onCreate, which Dialog runs during the first
 * show(), so the listener setters must be called on the dialog that showPrompt returns. An empty
 * title, content or OK text leaves the layout's own text in place.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrovo.showki.R;

/**
 * 确定、取消对话框
 */
public class PromptDialog extends Dialog
{

    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    private Button okButton;

    private String titleText;
    private String contentText;
    private String okText;

    /**
     * Decides in onCreate whether the cancel button is shown; its default is true.
     */
    private boolean showCancel = true;

    private PromptDialog(Context context, String titleText, String contentText)
    {
        // R.style.MyDialog supplies the dialog's window theme.
        super(context, R.style.MyDialog);
        this.titleText = titleText;
        this.contentText = contentText;
    }

    public static PromptDialog showPrompt(Context context, String titleText, String contentText)
    {
        PromptDialog dialog = new PromptDialog(context, titleText, contentText);
        // Non-cancelable means neither the back key nor a touch outside dismisses it; the
        // listeners must close it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public void setCancelClickListener(View.OnClickListener listener)
    {
        // cancelButton is only assigned in onCreate, so it is null before the dialog has been
        // shown.
        cancelButton.setOnClickListener(listener);
    }

    public void setOkClickListener(View.OnClickListener listener)
    {
        okButton.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);

        titleView = (TextView) findViewById(R.id.dialog_prompt_title);
        contentView = (TextView) findViewById(R.id.dialog_prompt_content);
        cancelButton = (Button) findViewById(R.id.dialog_prompt_cancel);
        okButton = (Button) findViewById(R.id.dialog_prompt_ok);

        // Cancel visibility is set on every onCreate, so the layout's own value never decides it.
        if (!showCancel)
        {
            cancelButton.setVisibility(View.GONE);
        } else
        {
            cancelButton.setVisibility(View.VISIBLE);
        }

        // TextUtils.isEmpty covers both null and "", keeping the layout's default text in either
        // case.
        if (!TextUtils.isEmpty(titleText))
            titleView.setText(titleText);

        if (!TextUtils.isEmpty(contentText))
            contentView.setText(contentText);

        if (!TextUtils.isEmpty(okText))
        {
            okButton.setText(okText);
        }
    }

}
