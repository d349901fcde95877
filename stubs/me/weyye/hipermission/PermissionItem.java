// Stand-in for HiPermission's permission item (not served here).
package me.weyye.hipermission;

/**
 * A permission, the name shown for it and its icon.
 */
public class PermissionItem {

    public String PermissionName;
    public String Permission;
    public int PermissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.Permission = permission;
        this.PermissionName = permissionName;
        this.PermissionIconRes = permissionIconRes;
    }
}
