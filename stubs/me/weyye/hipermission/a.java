// Stand-in for HiPermission's builder (me.weyye.hipermission.a, obfuscated HiPermission).
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the listed permissions with checkSelfPermission and reports each one, then b() when all are granted or a()
 * when one is not. It does not prompt; a permission counts once the user (or a test) has granted it.
 */
public class a {

    private final Context context;
    private List<d> permissions = new ArrayList<>();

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

    /** Checks the permissions and reports to the callback. */
    public void a(c callback) {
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
