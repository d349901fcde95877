// Stand-in for HiPermission's permission screen: asks Android for the pending request's missing permissions.
package me.weyye.hipermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no layout (translucent theme): it shows Android's own prompt, then reports the pending request's permissions
 * to its callback and finishes.
 */
public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /** The request waiting for the prompt; one at a time. */
    static HiPermission pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            List<String> missing = new ArrayList<>();
            for (PermissionItem item : pending.permissions) {
                if (ContextCompat.checkSelfPermission(this, item.Permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(item.Permission);
                }
            }
            // Android's prompt is shown at once. HiPermission's screen first shows its own dialog
            // that lists the permission items.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
    }

    /** The answers are read back with checkSelfPermission, which now holds the user's choice. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        HiPermission request = pending;
        pending = null;
        request.report();
        finish();
    }
}
