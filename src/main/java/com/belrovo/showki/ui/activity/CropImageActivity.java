/*
 * Shows a local image in a zoomable PhotoView behind a square, screen-wide crop frame and returns
 * the framed region as a saved file path to the caller. initViews reads the path and codes from
 * the intent and sizes the frame and padding from screen metrics. The Complete button calls
 * cropAndReturn, which either hands back the original path when the original toggle is on, or cuts
 * the frame area from the view's drawing cache and saves it. The result returns through setResult
 * under the same code the caller used as its request code.
 */
package com.belrovo.showki.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;

import uk.co.senab.photoview.PhotoView;

import rx.functions.Action1;
import unnamed.BaseActivity;
import rx.functions.Func1;
import unnamed.ImageLoader;
import unnamed.Logger;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import unnamed.PhotoFiles;
import rx.schedulers.Schedulers;
import unnamed.ScreenUtil;
import unnamed.StatusBarUtil;
import rx.Subscriber;

public class CropImageActivity extends BaseActivity {
    private final String   logTag    = getClass().getName();

    @BindView(R.id.photoView)
    PhotoView photoView;
    @BindView(R.id.text_cancel)
    TextView  textCancel;
    @BindView(R.id.text_complete)
    TextView  textComplete;
    @BindView(R.id.view_crop)
    View      viewCrop;
    @BindView(R.id.img_original)
    ImageView imgOriginal;

    /**
     * Side of the crop square in pixels, equal to the screen width.
     */
    private int     cropSize;
    private String  imagePath;
    /**
     * Used both as the request code in start and as the result code passed to setResult.
     */
    private int     resultCode;
    /**
     * Created at the start of cropAndReturn and filled once the crop result arrives.
     */
    private Intent  resultIntent;
    private boolean isFromCamera;
    /**
     * Toggled by imgOriginal; when true, Complete skips cropping.
     */
    private boolean isOriginal = false;

    /**
     * Uses startActivityForResult, so the caller must be an Activity; resultCode doubles as the
     * request code.
     */
    public static void start(Activity ctx, String imagePath, int resultCode, boolean isFromCamera) {
        Intent intent = new Intent(ctx, CropImageActivity.class);
        intent.putExtra("key_image_path", imagePath);
        intent.putExtra("key_result_code", resultCode);
        intent.putExtra("key_image_is_camera", isFromCamera);
        ctx.startActivityForResult(intent, resultCode);
    }

    private void cropAndReturn() {
        resultIntent = new Intent();
        // Original mode returns the unmodified path and sets key_image_is_original so the caller
        // can tell it from a cropped file.
        if (isOriginal) {
            resultIntent.putExtra("key_result_crop", imagePath);
            resultIntent.putExtra("key_image_is_camera", isFromCamera);
            resultIntent.putExtra("key_image_is_original", true);
            setResult(resultCode, resultIntent);
            finish();
        } else {
            Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        // The source bitmap is the PhotoView's drawing cache, i.e. what is
                        // rendered with the user's zoom and pan, not the file's pixels.
                        photoView.setDrawingCacheEnabled(true);
                        photoView.buildDrawingCache();
                        subscriber.onNext(photoView.getDrawingCache());
                        subscriber.onCompleted();
                    }
                })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<Bitmap, Bitmap>() {
                        @Override
                        public Bitmap call(Bitmap bitmap) {
                            // inJustDecodeBounds reads only the file's width and height without
                            // decoding pixels; they give the aspect ratio for the visible crop.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            options.inSampleSize = 1;
                            BitmapFactory.decodeFile(imagePath, options);
                            float scale = photoView.getScale();
                            int imageWidth = options.outWidth;
                            int imageHeight = options.outHeight;
                            int cropW = cropSize;
                            int cropH = cropSize;
                            int offsetW = 0;
                            int offsetH = 0;
                            //横向图片
                            if (imageWidth > imageHeight) {
                                cropH = (int) (cropSize * imageHeight * scale / imageWidth);
                                if (cropH >= cropSize) {
                                    cropH = cropSize;
                                    offsetH = (int) viewCrop.getY();
                                } else {
                                    offsetH = (int) viewCrop.getY() + ((cropSize - cropH) / 2);
                                }
                            }
                            //纵向图片
                            else {
                                cropW = (int) (cropSize * imageWidth * scale / imageHeight);
                                offsetH = (int) viewCrop.getY();
                                if (cropW >= cropSize) {
                                    cropW = cropSize;
                                } else {
                                    offsetW = (cropSize - cropW) / 2;
                                }
                            }
                            // Offsets are in the view's own coordinates, since viewCrop's y gives
                            // the top.
                            return Bitmap.createBitmap(bitmap, offsetW, offsetH, cropW, cropH);
                        }
                    })
                    .map(new Func1<Bitmap, String>() {
                        @Override
                        public String call(Bitmap bitmap) {
                            // Writes the cropped bitmap and passes its path on.
                            return PhotoFiles.saveBitmap(bitmap);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String result) {
                            // The cache is turned off again on both the success and the error
                            // path.
                            photoView.setDrawingCacheEnabled(false);
                            dismissLoading();
                            resultIntent.putExtra("key_result_crop", result);
                            resultIntent.putExtra("key_image_is_camera", isFromCamera);
                            setResult(resultCode, resultIntent);
                            finish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            photoView.setDrawingCacheEnabled(false);
                            dismissLoading();
                            // On failure the loading dialog is dismissed and the message logged;
                            // no result is set and the screen stays open.
                            Logger.logDebug(logTag, throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparent(this);
        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("key_image_path");
            resultCode = intent.getIntExtra("key_result_code", -1);
            isFromCamera = intent.getBooleanExtra("key_image_is_camera", false);
        }
        ImageLoader.loadLocalImage(this, photoView, imagePath);
        // The crop frame is a full-width square.
        cropSize = ScreenUtil.getScreenWidth(this).pixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewCrop.getLayoutParams();
        params.height = cropSize;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        viewCrop.setLayoutParams(params);
        // Pads the photo top and bottom by half the height left over after the square: e.g. a
        // screen 1920 high and 1080 wide gives 420 each, leaving a centred band.
        int offset = (ScreenUtil.getScreenHeight(this).pixels - cropSize) >> 1;
        photoView.setPadding(0, offset, 0, offset);
        photoView.setMaximumScale(10);
    }

    @Override
    protected void initData() {

        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                CropImageActivity.this.finish();
            }
        });
        textComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // showLoading is matched by dismissLoading in the crop callbacks; the
                // original-path branch finishes without dismissing.
                showLoading();
                cropAndReturn();


            }
        });

        imgOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                isOriginal = !isOriginal;
                imgOriginal.setImageResource(isOriginal ? R.drawable.ic_selected : R.drawable.ic_unselected);
            }
        });
    }

    @Override
    protected String getPageName() {
        // No statistics page name is reported for this screen.
        return null;
    }

    @Override
    protected boolean shouldUseStatusBarColor() {
        return false;
    }
}
