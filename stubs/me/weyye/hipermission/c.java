// Stand-in for HiPermission's callback (me.weyye.hipermission.c, obfuscated PermissionCallback).
package me.weyye.hipermission;

public interface c {

    /** Closed without every permission granted. */
    void a();

    /** All permissions are granted: go on. */
    void b();

    /** This permission is denied. */
    void a(String permission, int position);

    /** This permission is granted. */
    void b(String permission, int position);
}
