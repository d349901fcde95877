/*
 * Manages photo files and reads asset text. getPhotoDir picks and creates the photo folder, and
 * createImageFile makes a uniquely named JPEG file in it. saveBitmap writes a bitmap into such a
 * file and returns the file's path. readAssetText and deleteFile stand on their own.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Environment;

import com.belrovo.showki.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 存取文件
 */
public class PhotoFiles
{

    public static File createImageFile()
    {
        File dir = getPhotoDir();
        // Each call creates a new, empty file with a name unique in the folder; null if it fails.
        try
        {
            return File.createTempFile("IMG_", ".jpg", dir);
        } catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static String readAssetText(Context context, String name)
    {
        StringBuilder text = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Lines are joined with no separator, so "a\nb" becomes "ab". On a read error the partial
        // text is discarded and "" is returned.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(assetManager.open(name))))
        {
            String line;
            while ((line = in.readLine()) != null)
                text.append(line);
        } catch (IOException e)
        {
            e.printStackTrace();
            text.delete(0, text.length());
        }
        // trim removes only leading and trailing whitespace.
        return text.toString().trim();
    }

    public static String saveBitmap(Bitmap bitmap)
    {
        String path = null;
        try
        {
            File file = createImageFile();
            // If createImageFile returned null, the FileOutputStream constructor throws; the outer
            // catch handles it and null is returned.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file))
            {
                // Quality 100 is JPEG's highest setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            // path stays null unless the file exists after writing.
            if (file.exists())
                path = file.getAbsolutePath();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return path;
    }

    public static boolean deleteFile(String filePath)
    {
        File file = new File(filePath);
        // Returns false for directories and missing paths, and true only when an existing regular
        // file was removed.
        return file.isFile() && file.exists() && file.delete();
    }

    public static File getPhotoDir()
    {
        File dir;
        // With external storage mounted, photos go into a ShowKi_Photos subfolder of the external
        // cache dir; otherwise they go directly into the app's external Pictures directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            String dirPath = App.getInstance().getExternalCacheDir().getAbsolutePath();
            dir = new File(dirPath + File.separator + "ShowKi_Photos");
        } else
        {
            String dirPath = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            dir = new File(dirPath);
        }
        //noinspection ResultOfMethodCallIgnored
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

}
