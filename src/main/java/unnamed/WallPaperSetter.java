/*
 * Fetches the file named by a wallpaper record's source url and sets it as an image or video
 * wallpaper. The public download methods check the record and a permission, then FileDownloadUtil
 * saves the file under a FilePathUtil path. The two handlers then report to a WallpaperCallback
 * through MainThreadPoster and broadcast the file's Uri. The apply methods either pass the remote
 * url straight on (type MODE_LIVE) or download first and pass the local path to WallpaperSetUtil
 * or VideoWallpaperLoader, writing MMVK flags beforehand.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.utils.FileDownloadUtil;
import com.renrilin.wallpaper.utils.MMVK;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.book.wallpapersdk.service.VideoWallpaperService;

import java.io.File;

/**
 * Downloads wallpapers and applies them.
 */
public class WallPaperSetter {
    /**
     * Shared instance, created on the first getInstance call; the class has no instance fields, so
     * all callers share only this object.
     */
    public static WallPaperSetter INSTANCE;

    /**
     * Compared with plain int type arguments; the Integer is unboxed, so a type of 2 equals
     * MODE_LIVE and any other value takes the download branch.
     */
    public static final Integer MODE_STATIC = 1;
    public static final Integer MODE_LIVE = 2;

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static WallPaperSetter getInstance() {
        if (INSTANCE == null) {
            synchronized (WallPaperSetter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WallPaperSetter();
                }
            }
        }
        return INSTANCE;
    }

    // ==================================================================================
    //                                  Public Methods
    // ==================================================================================

    /**
     * Download the wallpaper through the first download route
     */
    public void downloadStaticWallpaper(WallPaperSourceBean.RecordsBean bean, WallpaperCallback cb, boolean showDialog, int place) {
        // Returns without calling cb, so a caller waiting on the callback hears neither onSuccess
        // nor fail for a null record or empty url.
        if (bean == null || TextUtils.isEmpty(bean.getSourceUrl())) return;
        String url = bean.getSourceUrl();
        // The url must start with one of two decoded prefixes; any other url is dropped the same
        // silent way.
        if (!url.startsWith(StringDecoder.decode("")) && !url.startsWith(StringDecoder.decode(""))) return;

        if (showDialog) ToastUtil.showInfo(StringDecoder.decode(""));

        // Worked out before the permission branch so both the direct path and the onGranted lambda
        // download to the same file name.
        String name = UrlNameUtil.getNameFromUrl(url);

        // Permission check
        if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
            downloadStatic(bean, cb, showDialog, place, name);
        } else {
            PermissionUtils.permission(StringDecoder.decode(""))
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            downloadStatic(bean, cb, showDialog, place, name);
                        }
                        @Override
                        public void onDenied() {
                            ToastUtil.showError(StringDecoder.decode(""));
                            // On denial the caller learns of it only through fail, posted to the
                            // main thread.
                            if (cb != null) MainThreadPoster.post(cb::fail);
                        }
                    }).request();
        }
    }

    /**
     * Apply the wallpaper directly from its URL when type is 2, otherwise download it first
     * and apply the local file.
     */
    public void applyWallpaper(Activity activity, WallPaperSourceBean.RecordsBean bean, int type, WallpaperCallback cb, boolean showDialog, int place) {
        if (showDialog) ToastUtil.showInfo(StringDecoder.decode(""));

        // MODE_LIVE sets the wallpaper from the remote url without downloading; every other type
        // downloads first.
        if (type == MODE_LIVE) {
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);

            // Setting runs on AsyncTask's shared pool so it does not block the caller; activity
            // must be a HostActivity, or the cast fails on the pool thread.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                // setWallpaper with the fixed value 1002 runs only when trySet returns false.
                if (!WallpaperSetUtil.trySet(bean.getSourceUrl(), place, (HostActivity) activity)) {
                    WallpaperSetUtil.setWallpaper(bean.getSourceUrl(), activity, 1002);
                }
            });
            if (cb != null) {
                // Success is posted right away with a null file, before the background set has
                // finished, so it means the set was scheduled, not done.
                MainThreadPoster.post(() -> cb.onSuccess(bean, null));
            }
        } else {
            // Download first, then apply the local file
            if (!showDialog && !activity.isFinishing()) ActivityHelper.showLoading(activity);
            // The download itself shows no toasts (false); MODE_LIVE is passed as the place
            // argument.
            downloadLiveWallpaper(bean, new WallpaperCallback() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onSuccess(WallPaperSourceBean.RecordsBean bean, File file) {
                    MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);

                    AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                        // This lambda runs on a pool thread, so showing the loading view is posted
                        // to the main thread.
                        MainThreadPoster.post(() -> {
                            if (!activity.isFinishing()) ActivityHelper.showLoading(activity);
                        });

                        if (!WallpaperSetUtil.trySet(file.getAbsolutePath(), place, (HostActivity) activity)) {
                            WallpaperSetUtil.setWallpaper(file.getAbsolutePath(), activity, 1002);
                        }
                    });

                    if (cb != null) {
                        // Unlike the MODE_LIVE branch, the caller here gets the downloaded local
                        // file.
                        MainThreadPoster.post(() -> cb.onSuccess(bean, file));
                    }
                    // Copy of the bean pointing at the downloaded file
                    WallPaperSourceBean.RecordsBean newBean = BeanConverter.convert(bean, WallPaperSourceBean.RecordsBean.class);
                    newBean.setSourceUrl(file.getAbsolutePath());
                }

                @Override
                public void fail() {
                    if (cb != null) MainThreadPoster.post(cb::fail);
                    // Only the failure path here hides the loading view.
                    ActivityHelper.hideLoading();
                }
            }, false, MODE_LIVE);
        }
    }

    /**
     * Download the wallpaper through the second download route (only returns the local file, does not apply it)
     */
    public void downloadLiveWallpaper(WallPaperSourceBean.RecordsBean bean, WallpaperCallback cb, boolean showDialog, int place) {
        // Same checks and silent returns as downloadStaticWallpaper, but the work ends in
        // downloadLive.
        if (bean == null || TextUtils.isEmpty(bean.getSourceUrl())) return;
        String url = bean.getSourceUrl();
        if (!url.startsWith(StringDecoder.decode("")) && !url.startsWith(StringDecoder.decode(""))) return;

        if (showDialog) ToastUtil.showInfo(StringDecoder.decode(""));

        String name = UrlNameUtil.getNameFromUrl(url);

        // Permission check
        if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
            downloadLive(bean, cb, showDialog, place, name);
        } else {
            PermissionUtils.permission(StringDecoder.decode(""))
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            downloadLive(bean, cb, showDialog, place, name);
                        }
                        @Override
                        public void onDenied() {
                            ToastUtil.showError(StringDecoder.decode(""));
                            if (cb != null) MainThreadPoster.post(cb::fail);
                        }
                    }).request();
        }
    }

    /**
     * Apply the video wallpaper directly from its URL when type is 2, otherwise download it first
     * and apply the local file.
     */
    public void applyLiveWallpaper(Activity activity, WallPaperSourceBean.RecordsBean bean, boolean needLoad, int type, WallpaperCallback cb, boolean showDialog, int place) {
        if (showDialog) ToastUtil.showInfo(StringDecoder.decode(""));

        if (type == MODE_LIVE) {
            // Flags are written before the loader starts, so they already reflect needLoad and
            // place when it runs.
            applyTargetFlags(needLoad, place);
            VideoWallpaperLoader.load(bean.getSourceUrl(), needLoad, activity, 1000, new VideoWallpaperLoader.LoadCallback() {
                @Override
                public void onLoaded(Activity act) {
                    // The loader may hand back null; only a real activity starts the wallpaper
                    // service, reports RESULT_OK and closes.
                    if (act != null) {
                        VideoWallpaperService.startWallpaper(act);
                        act.setResult(Activity.RESULT_OK);
                        act.finish();
                    }
                }

                @Override
                public void onError(String msg) {
                    // A load error is only shown as a toast; cb is not told, and in this branch it
                    // has already been given onSuccess.
                    ToastUtil.showError(msg);
                }
            }, place);
            if (cb != null) {
                MainThreadPoster.post(() -> cb.onSuccess(bean, null));
            }
        } else {
            // Download first, then apply the local file
            if (!showDialog && !activity.isFinishing()) ActivityHelper.showLoading(activity);
            // The download runs with toasts off and MODE_LIVE as place; its result feeds the
            // loader below.
            downloadStaticWallpaper(bean, new WallpaperCallback() {
                @Override
                public void onSuccess(WallPaperSourceBean.RecordsBean bean, File file) {

                    // Here the flags are written only after a successful download, so a failed
                    // download leaves them unchanged.
                    applyTargetFlags(needLoad, place);

                    VideoWallpaperLoader.load(file.getAbsolutePath(), needLoad, activity, 1000, new VideoWallpaperLoader.LoadCallback() {
                        @Override
                        public void onLoaded(Activity act) {
                            if (act != null) {
                                VideoWallpaperService.startWallpaper(act);
                                act.setResult(Activity.RESULT_OK);
                                act.finish();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtil.showError(msg);
                        }
                    }, place);

                    if (cb != null) {
                        MainThreadPoster.post(() -> cb.onSuccess(bean, file));
                    }
                    // Copy of the bean pointing at the downloaded file
                    WallPaperSourceBean.RecordsBean newBean = BeanConverter.convert(bean, WallPaperSourceBean.RecordsBean.class);
                    newBean.setSourceUrl(file.getAbsolutePath());
                }

                @Override
                public void fail() {
                    if (cb != null) MainThreadPoster.post(cb::fail);
                    ActivityHelper.hideLoading();
                }
            }, false, MODE_LIVE);
        }
    }

    // ==================================================================================
    //                                  Target flags
    // ==================================================================================

    public final void applyTargetFlags(boolean needLoad, int place) {
        // Trace: PLACE_HOME writes the first key false and the third key !needLoad; PLACE_LOCK
        // writes only the second key; PLACE_BOTH writes the second and third. With needLoad true
        // those writes store false, with false they store true.
        if (place == WallpaperSetUtil.PLACE_HOME) {
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);
        }

        if (place == WallpaperSetUtil.PLACE_LOCK || place == WallpaperSetUtil.PLACE_BOTH) {
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), !needLoad);
        }

        if (place == WallpaperSetUtil.PLACE_HOME || place == WallpaperSetUtil.PLACE_BOTH) {
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), !needLoad);
        }
    }

    // ==================================================================================
    //                                  Internal Implementation Logic
    // ==================================================================================

    /**
     * Start the first download route
     */
    public final void downloadStatic(WallPaperSourceBean.RecordsBean bean, WallpaperCallback cb, boolean showDialog, int place, String name) {
        // Saves through downloadImage to the static path; the place argument plays no part in the
        // download.
        FileDownloadUtil.downloadImage(bean.getSourceUrl(), FilePathUtil.getStaticPath(name), file -> handleStaticFile(bean, cb, showDialog, file));
    }

    /**
     * Start the second download route
     */
    public final void downloadLive(WallPaperSourceBean.RecordsBean bean, WallpaperCallback cb, boolean showDialog, int place, String name) {
        // Saves through downloadFile to the live path, then hands the result to handleLiveFile.
        FileDownloadUtil.downloadFile(bean.getSourceUrl(), FilePathUtil.getLivePath(name), file -> handleLiveFile(bean, cb, showDialog, file));
    }

    /**
     * Handle the downloaded file: pass a copy of the bean to the caller and broadcast the file
     */
    private void handleStaticFile(WallPaperSourceBean.RecordsBean bean, WallpaperCallback cb, boolean showDialog, File file) {
        // A null file is how the download reports failure.
        if (file != null) {
            // The caller receives the object returned by BeanConverter.convert, not bean itself;
            // handleLiveFile passes bean itself.
            WallPaperSourceBean.RecordsBean destPage = BeanConverter.convert(bean, WallPaperSourceBean.RecordsBean.class);

            StringDecoder.decode("");

            String value = StringDecoder.decode("") + file.getAbsolutePath();

            if (cb != null) {
                // Delivered through MainThreadPoster, so cb runs on the main thread whatever
                // thread the download callback used.
                MainThreadPoster.post(() -> cb.onSuccess(destPage, file));
            }

            if (showDialog) ToastUtil.showSuccess(StringDecoder.decode(""));

            // The broadcast follows the posted callback, so it may be sent before cb has run.
            notifyFileChanged(file);
        } else {
            // Failure shows an error toast only when showDialog is true, but fail is posted
            // whenever cb exists.
            if (showDialog) ToastUtil.showError(StringDecoder.decode(""));
            if (cb != null) MainThreadPoster.post(cb::fail);
        }
    }

    /**
     * Handle the downloaded file: pass the original bean to the caller and broadcast the file
     */
    private void handleLiveFile(WallPaperSourceBean.RecordsBean bean, WallpaperCallback cb, boolean showDialog, File file) {
        if (file != null) {
            WallPaperSourceBean.RecordsBean destPage = BeanConverter.convert(bean, WallPaperSourceBean.RecordsBean.class);

            StringDecoder.decode("");

            String value = StringDecoder.decode("") + file.getAbsolutePath();

            if (cb != null) {
                // The caller gets the record it passed in, not the converted one.
                MainThreadPoster.post(() -> cb.onSuccess(bean, file));
            }

            if (showDialog) ToastUtil.showSuccess(StringDecoder.decode(""));

            notifyFileChanged(file);
        } else {
            if (showDialog) ToastUtil.showError(StringDecoder.decode(""));
            if (cb != null) MainThreadPoster.post(cb::fail);
        }
    }

    /**
     * Send a broadcast carrying the file's Uri
     */
    public final void notifyFileChanged(File file) {
        // The intent carries a decoded action and a file: Uri, and goes out through the
        // application context, so no activity has to be alive.
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setData(Uri.fromFile(file));
        Utils.getApp().sendBroadcast(intent);
    }
}
