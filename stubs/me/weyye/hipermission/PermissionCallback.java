// Stand-in for HiPermission's callback (not served here).
package me.weyye.hipermission;

public interface PermissionCallback {

    /** Closed without every permission granted. */
    void onClose();

    /** All permissions are granted: go on. */
    void onFinish();

    /** This permission is denied. */
    void onDeny(String permission, int position);

    /** This permission is granted. */
    void onGuarantee(String permission, int position);
}
