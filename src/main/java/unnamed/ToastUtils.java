/*
 * Shows short toasts through the application context, so a toast never holds on to an activity;
 * showToast is an alias for show.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }
}
