// Stand-in for HiPermission's builder (not served here).
package me.weyye.hipermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the listed permissions with checkSelfPermission. When all are granted it reports each one, then onFinish(); else it
 * prompts for the missing ones on PermissionActivity, which then reports each one, then onFinish() or onClose().
 */
public class HiPermission {

    private final Context context;
    List<PermissionItem> permissions = new ArrayList<>();
    private PermissionCallback callback;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    /** Title of the prompt. */
    public HiPermission title(String title) {
        // The value is dropped here, as it is in filterColor, msg and style, while HiPermission
        // keeps it for its own prompt screen.
        return this;
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Colour of the prompt's icons. */
    public HiPermission filterColor(int color) {
        return this;
    }

    /** Message of the prompt. */
    public HiPermission msg(String message) {
        return this;
    }

    /** Style of the prompt. */
    public HiPermission style(int style) {
        return this;
    }

    /** Reports to the callback at once when all permissions are granted, else prompts for them first. */
    public void checkMutiPermission(PermissionCallback callback) {
        this.callback = callback;
        for (PermissionItem item : permissions) {
            if (ContextCompat.checkSelfPermission(context, item.Permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionActivity.pending = this;
                context.startActivity(new Intent(context, PermissionActivity.class));
                return;
            }
        }
        report();
    }

    /** Reports each permission (onGuarantee granted, onDeny denied), then onFinish() when all are granted or onClose() when one is not. */
    void report() {
        boolean allGranted = true;
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i).Permission;
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permission, i);
            } else {
                allGranted = false;
                callback.onDeny(permission, i);
            }
        }
        if (allGranted) {
            callback.onFinish();
        } else {
            callback.onClose();
        }
    }
}
