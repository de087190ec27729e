/*
 * Downloads a URL to a file path on a background thread and reports the result on the main thread.
 * downloadFile submits a task to the shared thread pool; the task runs download, then posts the
 * File, or null on failure, to the main looper for the callback.
 */
package com.renrilin.wallpaper.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载：后台线程用 OkHttp 下载到指定路径，主线程回调（失败时回调 null）
 */
public class FileDownloadUtil {
    /**
     * One client shared by every download, so all calls reuse its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * A cached pool starts a thread for each concurrent download and reuses idle ones, so
     * callbacks for several downloads can arrive in any order.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onResult(File file);
    }

    public static void downloadImage(String url, String path, Callback callback) {
        downloadFile(url, path, callback);
    }

    /**
     * callback must be non-null; it runs on the main thread, where a null would throw.
     */
    public static void downloadFile(String url, String path, Callback callback) {
        executor.execute(() -> {
            File file = download(url, path);
            mainHandler.post(() -> callback.onResult(file));
        });
    }

    private static File download(String url, String path) {
        File file = new File(path);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or missing body returns null without touching any existing file at
            // path.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // FileOutputStream replaces any existing file, copying the body in 8192-byte chunks
            // until read returns -1.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file so a failed download leaves nothing at path.
            file.delete();
            return null;
        }
    }
}
