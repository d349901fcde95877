/*
 * A subclass must call initCamera after setting a layout that has R.id.sv_preview. It opens the
 * default camera, records the preview size, hooks the surface, starts the preview and requests the
 * first frame. Each requested frame is decoded as a QR code over the whole frame. A failure
 * requests the next frame, while a success calls onScanResult and scanning stops until
 * resumeScanning. onDestroy clears the callback and releases the camera.
 */
package unnamed;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belrovo.showki.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫码页基类：打开相机预览，把每一帧交给 zxing 解码，解出文字后回调 onScanResult。
 * 每次只解一帧（one-shot），没解出就等下一帧；解出后由子类决定是否 resumeScanning。
 */
public abstract class BaseScanActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * null until initCamera opens a camera, and again after onDestroy.
     */
    private Camera camera;
    private int previewWidth;
    private int previewHeight;

    /**
     * 解码成功的结果
     */
    public abstract void onScanResult(String result);

    /**
     * 打开相机并开始预览和扫描；没有可用相机时什么也不做
     */
    protected void initCamera() {
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // Camera.open throws when the camera is busy or unavailable. The error is logged and
            // camera stays null, so the method returns below.
            Logger.logError(getClass().getName(), String.valueOf(e.getMessage()));
        }
        if (camera == null) return;
        // Kept for onPreviewFrame, which needs the frame size to read the luminance plane.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        // Turns only the on-screen preview to portrait. Frames delivered to the callback keep the
        // sensor's orientation.
        camera.setDisplayOrientation(90);
        SurfaceView preview = (SurfaceView) findViewById(R.id.sv_preview);
        // The preview display is attached later, in surfaceCreated, once the surface exists.
        preview.getHolder().addCallback(this);
        camera.startPreview();
        resumeScanning();
    }

    /**
     * 重新开始预览
     */
    protected void resetPreview() {
        if (camera != null) {
            camera.stopPreview();
            camera.startPreview();
        }
    }

    /**
     * 继续扫描：解码下一帧
     */
    protected void resumeScanning() {
        if (camera != null) {
            // A one-shot callback delivers a single frame and is then cleared, so frames never
            // queue up while one is being decoded.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview frame is NV21: its first width * height bytes are the luminance that zxing
        // reads.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth, previewHeight,
                0, 0, previewWidth, previewHeight, false);
        try {
            // decode throws a ReaderException subclass when no code can be read from the frame.
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            onScanResult(text);
        } catch (ReaderException e) {
            // No code in this frame, so the next one is requested.
            resumeScanning();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (java.io.IOException e) {
            Logger.logError(getClass().getName(), String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame arrives for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
