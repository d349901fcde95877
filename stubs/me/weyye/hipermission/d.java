// Stand-in for HiPermission's permission item (me.weyye.hipermission.d, obfuscated PermissionItem).
package me.weyye.hipermission;

/**
 * A permission, the name shown for it (field a) and its icon.
 */
public class d {

    public String a;
    public String permission;
    public int icon;

    public d(String permission, String name, int icon) {
        this.permission = permission;
        this.a = name;
        this.icon = icon;
    }
}
