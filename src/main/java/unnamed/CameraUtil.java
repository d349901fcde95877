/*
 * Checks whether the camera can be used by opening it and releasing it at once, and reports
 * whether the open succeeded.
 */
package unnamed;

import android.hardware.Camera;

/**
 * 相机是否可用（6.0 以下没有运行时权限，只能试着打开相机）
 */
public class CameraUtil {

    public static boolean isCameraUsable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            // Camera.open throws a RuntimeException when the camera is in use or access is
            // refused, and that counts as unusable.
            return false;
        } finally {
            // The release sits in finally, so every path that opened the camera gives it back
            // before returning.
            if (camera != null) {
                camera.release();
            }
        }
    }
}
