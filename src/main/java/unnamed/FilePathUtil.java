package unnamed;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where downloaded wallpapers are saved: images under Pictures, videos under Movies of the app's files.
 */
public class FilePathUtil {
    public static String getStaticPath(String name) {
        return path(Environment.DIRECTORY_PICTURES, name);
    }

    public static String getLivePath(String name) {
        return path(Environment.DIRECTORY_MOVIES, name);
    }

    private static String path(String type, String name) {
        File dir = Utils.getApp().getExternalFilesDir(type);
        if (dir == null) dir = new File(Utils.getApp().getFilesDir(), type);
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }
}
