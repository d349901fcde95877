/*
 * Deletes the app's internal and external cache directories, including the directories themselves,
 * depth first, and reports whether both top-level deletions succeeded.
 */
package unnamed;

import com.belrovo.showki.App;

import java.io.File;

/**
 * 清除缓存
 */
public class CacheCleaner {

    public static boolean clearCache() {
        File cacheDir = App.getInstance().getCacheDir();
        File externalCacheDir = App.getInstance().getExternalCacheDir();
        // && short-circuits, so if the internal cache can't be deleted, the external cache is left
        // untouched.
        return deleteRecursively(cacheDir) && deleteRecursively(externalCacheDir);
    }

    private static boolean deleteRecursively(File file) {
        if (file == null) {
            return true;
        } else if (file.isFile()) {
            return file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0)
                return file.delete();

            for (File each : files) {
                // Child results are ignored; a child that stays behind keeps the directory
                // non-empty, and the final delete then reports false.
                deleteRecursively(each);
            }
            return file.delete();
        }
        // A path that is neither a file nor a directory, such as one that does not exist, counts
        // as a failure.
        return false;
    }

}
