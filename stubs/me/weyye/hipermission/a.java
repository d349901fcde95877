// Stand-in for HiPermission's builder (me.weyye.hipermission.a, obfuscated HiPermission).
package me.weyye.hipermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the listed permissions with checkSelfPermission. When all are granted it reports each one, then b(); else it
 * prompts for the missing ones on PermissionActivity, which then reports each one, then b() or a().
 */
public class a {

    private final Context context;
    List<d> permissions = new ArrayList<>();
    private c callback;

    private a(Context context) {
        this.context = context;
    }

    public static a a(Context context) {
        return new a(context);
    }

    /** Title of the prompt. */
    public a a(String title) {
        return this;
    }

    public a a(List<d> permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Colour of the prompt's icons. */
    public a a(int color) {
        return this;
    }

    /** Message of the prompt. */
    public a b(String message) {
        return this;
    }

    /** Style of the prompt. */
    public a b(int style) {
        return this;
    }

    /** Reports to the callback at once when all permissions are granted, else prompts for them first. */
    public void a(c callback) {
        this.callback = callback;
        for (d item : permissions) {
            if (ContextCompat.checkSelfPermission(context, item.permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionActivity.pending = this;
                context.startActivity(new Intent(context, PermissionActivity.class));
                return;
            }
        }
        report();
    }

    /** Reports each permission (b granted, a denied), then b() when all are granted or a() when one is not. */
    void report() {
        boolean allGranted = true;
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i).permission;
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.b(permission, i);
            } else {
                allGranted = false;
                callback.a(permission, i);
            }
        }
        if (allGranted) {
            callback.b();
        } else {
            callback.a();
        }
    }
}
