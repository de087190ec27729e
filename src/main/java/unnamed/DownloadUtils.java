package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;

public class DownloadUtils {

    public static interface FileCreator {
        iq0 create(String path) throws IOException;
    }

    public static interface TaskCheckCallback {
        int checkById(int downloadId, String path, String sourceFilePath, boolean isCallbackOnError);

        int checkByUrl(String url, String path, boolean autoRename);
    }

    public static interface DownloadCallback {
        int onError(int task, String url, String path, long speed);
    }

    public static interface StreamFactory {
        sr0 open(File file) throws IOException;

        boolean supportSeek();
    }

    public static boolean checkPathConflict(int id, long speed, String url, final String path, fq0 query) {
        if (url != null && path != null) {
            int conflictId = query.o0oOOoOO(url, id);
            if (conflictId != 0) {
                PathConflictException e = new PathConflictException(conflictId, url, path);
                dr0.Ooooo00().o0oOOoOO(er0.o0oOOoOO(id, speed, e));
                return true;
            }
        }
        return false;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static boolean checkFileExists(int task, String work_path, boolean allow_disk_concurrent, boolean autoRename) {
        if (allow_disk_concurrent) return false;
        if (work_path == null) return false;
        File file = new File(work_path);
        if (file.exists()) {
            dr0.Ooooo00().o0oOOoOO(er0.Ooooo00(task, file, autoRename));
            return true;
        }
        return false;
    }

    public static boolean checkDownloaded(int task, FileDownloadModel model, fq0 query, boolean autoRename) {
        if (query.Ooooo00(model)) {
            dr0.Ooooo00().o0oOOoOO(er0.Oooo0oo(task, model.o0OO000(), model.o0OO0o0o(), autoRename));
            return true;
        } else {
            return false;
        }
    }
}
