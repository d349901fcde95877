/*
 * Base class for screens that take a picture from the camera or the gallery and receive a
 * compressed file. requestPhotoPermission leads to the selection popup, openCamera and openGallery
 * start the system apps, and onActivityResult sends either result to CropImageActivity. The crop
 * screen's reply, recognized by its result code, goes to cropImage. cropImage compresses off the
 * main thread, calls onImageSelected on the main thread, then deletes intermediate files.
 * photoFile is shared by the capture and crop steps and survives recreation through the saved
 * state.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;
import com.belrovo.showki.R;
import com.belrovo.showki.ui.activity.CropImageActivity;
import com.belrovo.showki.ui.pop.SelectPhotoPop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * @desc base ui photo activity
 */

public abstract class BasePhotoActivity extends BaseActivity {

    /**
     * Camera output target. It must still be set when the capture and crop results come back,
     * since both read it, so it is kept in the saved state across recreation.
     */
    private File photoFile;
    private SelectPhotoPop photoPop;
    /**
     * Request codes for the camera and gallery intents. The crop code is passed to
     * CropImageActivity and is also matched against the result code.
     */
    private final int REQUEST_CODE_CAPTURE = 1000;
    private final int REQUEST_CODE_PICK = 1001;
    private final int REQUEST_CODE_CROP = 1002;

    /**
     * Receives the compressed file's path on the main thread after a successful crop.
     */
    protected abstract void onImageSelected(String path);

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once a capture target exists. onRestoreInstanceState leaves photoFile
        // unchanged when the key is absent.
        if (photoFile != null) {
            outState.putString("key_photo_file", photoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("key_photo_file");
        if (path != null) {
            photoFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop reply is matched on resultCode, not requestCode, and is handled before the
        // switch. data must then carry the crop path; the camera and original flags default to
        // false.
        if (resultCode == REQUEST_CODE_CROP) {
            cropImage(data.getStringExtra("key_result_crop"), data.getBooleanExtra("key_image_is_camera", false),
                    data.getBooleanExtra("key_image_is_original", false));
        }
        switch (requestCode) {
            case REQUEST_CODE_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // photoFile was set by openCamera before the capture started. The true flag
                    // marks a camera image, so cropImage later deletes the capture file.
                    CropImageActivity.start(this, photoFile.getPath(), REQUEST_CODE_CROP, true);
                }
                break;
            case REQUEST_CODE_PICK:
                if (resultCode == RESULT_OK) {
                    String path;
                    // A content URI is resolved to a file path through the media store DATA
                    // column; any other URI is taken as a direct file path.
                    if (data.getData().toString().startsWith("content")) {
                        String[] proj = { MediaStore.Images.Media.DATA };
                        Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        path = cursor.getString(column_index);
                        cursor.close();
                    } else {
                        path = data.getData().getPath();
                    }
                    CropImageActivity.start(BasePhotoActivity.this, path, REQUEST_CODE_CROP, false);
                }
                break;
        }
    }

    /**
     * Shows the loading dialog for the whole operation and dismisses it on every outcome: missing
     * file, success or error.
     */
    private void cropImage(final String path, final boolean isFromCamera, final boolean isOriginal) {
        showLoading();
        if (!new File(path).exists()) {
            dismissLoading();
            ToastUtils.show(this, getString(R.string.image_null));
        } else {
            // Compression runs on the IO scheduler and results come back on the main thread, so
            // onImageSelected and the toasts run on the UI thread.
            ImageCompressor.with(this).load(new File(path)).setMode(1).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
                @Override
                public void call(File file) {
                    onImageSelected(file.getPath());
                    // 如果是拍摄的图片，需删除。
                    if (isFromCamera) {
                        PhotoFiles.deleteFile(photoFile.getPath());
                    }
                    // Unless the crop screen marked path as the original image, the file at path
                    // is deleted after its compressed copy has been delivered.
                    if (!isOriginal) {
                        PhotoFiles.deleteFile(path);
                    }
                    dismissLoading();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    dismissLoading();
                    ToastUtils.show(BasePhotoActivity.this, getString(R.string.image_null));
                }
            });
        }
    }

    public final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens if no app can handle the capture intent, or if no image file could be
        // created.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            photoFile = PhotoFiles.createImageFile();
            if (photoFile != null) {
                Uri imageUri;
                // Android 7.0 及以上通过 FileProvider 提供 Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android 7.0, a file URI in an intent throws FileUriExposedException, so
                    // a FileProvider content URI is used instead. The authority must match the
                    // provider declared in the manifest.
                    imageUri = FileProvider.getUriForFile(this, "com.belrovo.showki.fileProvider", photoFile);
                    // setFlags replaces any earlier flags, then addFlags adds write access so the
                    // camera app can save into the URI.
                    takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    imageUri = Uri.fromFile(photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(takePictureIntent, REQUEST_CODE_CAPTURE);
            }
        }
    }

    // 从系统相册选择图片
    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Restricts the picker to images on external media; the result returns under
        // REQUEST_CODE_PICK.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    private void showPhotoPop(View view) {
        // Created on first use and reused for later requests.
        if (photoPop == null) {
            photoPop = new SelectPhotoPop(this);
        }
        if (!(photoPop instanceof PopupWindow)) {
            photoPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            VdsAgent.showAtLocation(photoPop, view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * view is the anchor for the popup shown once the permission flow finishes.
     */
    protected final void requestPhotoPermission(final View view) {
        List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionItem(Manifest.permission.CAMERA,
                getString(R.string.permission_cus_item_camera), R.drawable.permission_ic_camera));
        permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getString(R.string.permission_cus_item_storage), R.drawable.permission_ic_storage));

        // Only the onFinish() callback acts, showing the photo popup anchored to the given view.
        HiPermission.create(this)
                .title(getString(R.string.permission_cus_title))
                .permissions(permissions)
                .filterColor(ColorUtil.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg(getString(R.string.permission_cus_photo))
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onFinish() {
                        showPhotoPop(view);
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }
}
