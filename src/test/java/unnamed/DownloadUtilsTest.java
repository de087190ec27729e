/*
 * Calls DownloadUtils.checkPathConflict, checkFileExists and checkDownloaded with a hand-made
 * IThreadPoolMonitor, and captures every MessageSnapshot sent into MessageSnapshotFlow. In every
 * case here, a true result comes with exactly one message and a false result with none. The
 * receiver is installed before each test and removed after it, so snapshots from one test cannot
 * reach the next. The path-conflict error arrives on the flow's own threads, so that test polls;
 * the other two read the list right after the call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.liulishuo.filedownloader.IThreadPoolMonitor;
import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.SmallMessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** DownloadUtils' three checks before a FileDownloader task starts, and the message each sends into the flow. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest {
    /**
     * CopyOnWriteArrayList is used because snapshots can be added from the flow's threads while
     * the test thread reads the list.
     */
    private final List<MessageSnapshot> flow = new CopyOnWriteArrayList<>();
    /**
     * Sets the monitor's isDownloading answer; it stays false until the last test sets it to true.
     */
    private boolean downloading;

    // task 9 is downloading into /dl/a.temp
    private final IThreadPoolMonitor monitor = new IThreadPoolMonitor() {
        @Override
        public boolean isDownloading(FileDownloadModel model) {
            return downloading;
        }

        @Override
        public int findRunningTaskIdBySameTempPath(String tempFilePath, int excludeId) {
            // Reports task 9 as the owner of /dl/a.temp to any other task id, and returns 0 for
            // every other path and for task 9 itself.
            return "/dl/a.temp".equals(tempFilePath) && excludeId != 9 ? 9 : 0;
        }
    };

    @Before
    public void receive() {
        // flow::add receives every snapshot that the flow delivers.
        MessageSnapshotFlow.getImpl().setReceiver(flow::add);
    }

    @After
    public void stopReceiving() {
        MessageSnapshotFlow.getImpl().setReceiver(null);
    }

    @Test
    public void pathConflictSendsAnErrorNamingTheOtherTask() throws Exception {
        // No running task owns /dl/b.temp, so there is no conflict.
        assertFalse(DownloadUtils.checkPathConflict(7, 0, "/dl/b.temp", "/dl/b", monitor));
        // A null target path gives no conflict, even though /dl/a.temp is taken.
        assertFalse(DownloadUtils.checkPathConflict(7, 0, "/dl/a.temp", null, monitor));
        // Task 7, with 100 bytes done, collides with task 9 on /dl/a.temp, and the error carries
        // both tasks and both paths.
        assertTrue(DownloadUtils.checkPathConflict(7, 100, "/dl/a.temp", "/dl/a", monitor));
        // Waits up to 100 times 20 ms, about 2 s, and stops as soon as the message arrives.
        for (int i = 0; i < 100 && flow.isEmpty(); i++) {
            Thread.sleep(20); // error messages go through the flow's own threads
        }
        assertEquals(1, flow.size());
        SmallMessageSnapshot.ErrorMessageSnapshot error = (SmallMessageSnapshot.ErrorMessageSnapshot) flow.get(0);
        assertEquals(7, error.getId());
        assertEquals(FileDownloadStatus.error, error.getStatus());
        assertEquals(100, error.getSmallSofarBytes());
        PathConflictException conflict = (PathConflictException) error.getThrowable();
        assertEquals(9, conflict.getAnotherSamePathTaskId());
        assertEquals("/dl/a.temp", conflict.getDownloadingConflictPath());
        assertEquals("/dl/a", conflict.getTargetFilePath());
    }

    @Test
    public void fileAlreadyThereIsReusedUnlessDownloadingAgainIsAllowed() throws Exception {
        File file = File.createTempFile("wallpaper", ".png");
        Files.write(file.toPath(), new byte[42]);
        // With the third argument true, the existing file is not reused and nothing is sent.
        assertFalse(DownloadUtils.checkFileExists(3, file.getPath(), true, true));
        // A path that does not exist cannot be reused.
        assertFalse(DownloadUtils.checkFileExists(3, file.getPath() + ".none", false, true));
        assertTrue(flow.isEmpty());

        // Reusing the file completes task 3 at once and reports the file's 42 bytes as its total.
        assertTrue(DownloadUtils.checkFileExists(3, file.getPath(), false, true));
        SmallMessageSnapshot.CompletedSnapshot done = (SmallMessageSnapshot.CompletedSnapshot) flow.get(0);
        assertEquals(3, done.getId());
        assertEquals(FileDownloadStatus.completed, done.getStatus());
        assertTrue(done.isReusedDownloadedFile());
        assertEquals(42, done.getSmallTotalBytes());
    }

    @Test
    public void taskAlreadyDownloadingSendsAWarningWithItsProgress() {
        FileDownloadModel model = new FileDownloadModel();
        model.setSoFar(10);
        model.setTotal(100);
        // The monitor says the task is not downloading, so the check lets it proceed and sends
        // nothing.
        assertFalse(DownloadUtils.checkDownloaded(5, model, monitor, true));
        assertTrue(flow.isEmpty());

        downloading = true;
        // When isDownloading is true, the warning carries the model's 10 of 100 bytes.
        assertTrue(DownloadUtils.checkDownloaded(5, model, monitor, true));
        SmallMessageSnapshot.WarnMessageSnapshot warn = (SmallMessageSnapshot.WarnMessageSnapshot) flow.get(0);
        assertEquals(5, warn.getId());
        assertEquals(FileDownloadStatus.warn, warn.getStatus());
        assertEquals(10, warn.getSmallSofarBytes());
        assertEquals(100, warn.getSmallTotalBytes());
    }
}
