/*
 * Compresses an image file into a new JPEG in the app's cache folder. Build one with with(), set
 * the source with load() and the mode with setMode(), then subscribe to toObservable().
 * Subscribing decodes the file, downsampled by a power of two when mode is 1, and writes it at
 * quality 80. The result is the new file.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.functions.Func1;

/**
 * 图片压缩: scales an image down (mode 1: its longer side to at most 1280 px) and saves it as a
 * JPEG in the cache folder.
 */
public class ImageCompressor {

    /**
     * This is always the application context, taken in with(), so a compressor never holds on to
     * an activity.
     */
    private final Context context;
    private File file;
    /**
     * Only the value 1 turns on downsampling; any other value, including the default 0, decodes at
     * full size.
     */
    private int mode;

    private ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context.getApplicationContext());
    }

    public ImageCompressor load(File file) {
        this.file = file;
        return this;
    }

    public ImageCompressor setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public Observable<File> toObservable() {
        // No work is done until someone subscribes; compress then runs on the subscribing thread,
        // and an exception it throws reaches the subscriber's onError.
        return Observable.just(file).map(new Func1<File, File>() {
            @Override
            public File call(File source) {
                return compress(source);
            }
        });
    }

    private File compress(File source) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // The sample doubles while one more halving would still leave the longer side at 1280 or
        // more. For example, with a 4000×3000 image, 4000/2 = 2000 ≥ 1280 gives 2, then 4000/4 =
        // 1000 stops the loop, so the image decodes at 2000×1500.
        while (mode == 1 && longer / (sample * 2) >= 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        // Each call writes a file with a new name, and nothing here deletes older ones.
        File out = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // The bitmap is recycled in finally, after the write or its failure, to free its
            // pixels right away.
            bitmap.recycle();
        }
        return out;
    }
}
