/*
 * Static pre-download checks for the file download library. Each check either posts one snapshot
 * message into MessageSnapshotFlow and returns true, meaning the download should not go on as
 * normal, or returns false without posting anything. The nested interfaces declare hooks for
 * connections, task checks, error callbacks and output streams. The class also keeps one
 * process-wide application Context.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.IThreadPoolMonitor;
import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;

import java.io.File;
import java.io.IOException;

public class DownloadUtils {

    public static interface FileCreator {
        FileDownloadConnection create(String path) throws IOException;
    }

    public static interface TaskCheckCallback {
        int checkById(int downloadId, String path, String sourceFilePath, boolean isCallbackOnError);

        int checkByUrl(String url, String path, boolean autoRename);
    }

    public static interface DownloadCallback {
        int onError(int task, String url, String path, long speed);
    }

    public static interface StreamFactory {
        FileDownloadOutputStream open(File file) throws IOException;

        boolean supportSeek();
    }

    public static boolean checkPathConflict(int id, long speed, String url, final String path, IThreadPoolMonitor query) {
        // With a null url or path there is nothing to compare, so the monitor is not queried. A
        // nonzero id from the monitor names another running task, and it is reported as a
        // PathConflictException against task id.
        if (url != null && path != null) {
            int conflictId = query.findRunningTaskIdBySameTempPath(url, id);
            if (conflictId != 0) {
                PathConflictException e = new PathConflictException(conflictId, url, path);
                MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchException(id, speed, e));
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

    /**
     * Static and public, so it is shared by the whole process and can be written directly as well
     * as through setAppContext.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static boolean checkFileExists(int task, String workPath, boolean allowDiskConcurrent, boolean autoRename) {
        // Allowing concurrent disk use turns this check off entirely. Otherwise an existing file
        // at workPath is reported as reusable, carrying the autoRename flag into the message.
        if (allowDiskConcurrent) return false;
        if (workPath == null) return false;
        File file = new File(workPath);
        if (file.exists()) {
            MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchCanReusedOldFile(task, file, autoRename));
            return true;
        }
        return false;
    }

    public static boolean checkDownloaded(int task, FileDownloadModel model, IThreadPoolMonitor query, boolean autoRename) {
        // A model the monitor still sees as downloading is reported as a warning with its current
        // soFar and total values, and the caller gets true.
        if (query.isDownloading(model)) {
            MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchWarn(task, model.getSoFar(), model.getTotal(), autoRename));
            return true;
        } else {
            return false;
        }
    }
}
