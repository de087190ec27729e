/*
 * Drives the ad-backed dialogs of a wallpaper detail screen: an ask dialog whose confirm unlocks a
 * wallpaper item, and alert dialogs shown after action results. The activity is held weakly, and
 * each entry point stops early once it has been collected. Dialogs are built and shown on the main
 * thread through MainThreadPoster. A dialog is shown only while the activity is not finishing;
 * after that, a show event is reported and the matching handler's ad is shown if it is ready. The
 * three ad handler fields are shared by the inner classes through the static accessors.
 * askAdHandler is replaced on every ask load.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.renrilin.wallpaper.realpage.details.view.AdContainer;
import com.renrilin.wallpaper.realpage.details.view.real.LazyWallpaperActivity;
import com.renrilin.wallpaper.utils.MMVK;
import com.renrilin.wallpaper.view.dialog.AdAlertDialog;
import com.renrilin.wallpaper.view.dialog.AdAskDialog;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.lang.ref.WeakReference;

public class DetailAdPresenter {
    /**
     * Read back only through getTag by the load callback.
     */
    public final String tag = DetailAdPresenter.class.getSimpleName();

    /**
     * Weak so the presenter never keeps a destroyed activity alive; every caller takes get() once
     * and does nothing when it returns null.
     */
    public WeakReference<LazyWallpaperActivity> activityRef;

    /**
     * Each handler's container is added to a dialog only when the handler is non-null and
     * isReady(), and the same check guards its show call.
     */
    public XYAdHandler askAdHandler;
    public XYAdHandler alertAdHandler;

    public XYAdHandler bannerAdHandler;




    /**
     * Only two codes are routed. 3005 shows the alert ad and ignores resultCode. 3009 passes
     * resultCode on as the dialog type. Any other code does nothing.
     */
    public void onActionResult(WallpaperItemView item, int requestCode, int resultCode) {
        if (requestCode == 3005) {
            showAlertAd(item);
        } else if (requestCode == 3009) {
            showAdDialog(item, resultCode);
        }
    }

    /**
     * Only the activity is kept, wrapped weakly.
     */
    public DetailAdPresenter(LazyWallpaperActivity activity, AdContainer adContainer) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Static accessors through which the anonymous and inner classes read the presenter's fields.
     */
    public static XYAdHandler getAskAdHandler(DetailAdPresenter presenter) {
        return presenter.askAdHandler;
    }

    public static String getTag(DetailAdPresenter presenter) {
        return presenter.tag;
    }

    public static XYAdHandler getBannerAdHandler(DetailAdPresenter presenter) {
        return presenter.bannerAdHandler;
    }

    public static XYAdHandler getAlertAdHandler(DetailAdPresenter presenter) {
        return presenter.alertAdHandler;
    }


    /**
     * Posted to the main thread by showAdDialog. It holds the activity strongly until it runs.
     */
    public class AlertAdTask implements Runnable {
        public final Activity activity;
        public final WallpaperItemView item;
        public final String title;

        public final DetailAdPresenter presenter;



        public AlertAdTask(DetailAdPresenter presenter, Activity activity, WallpaperItemView item, String title) {
            this.presenter = presenter;
            this.activity = activity;
            this.item = item;
            this.title = title;
        }

        /**
         * The banner container is attached before show so it is laid out with the dialog. The
         * banner's own show call comes only after the dialog is visible.
         */
        public void run() {
            AdAlertDialog adAlertDialog = new AdAlertDialog(this.activity);
            if (getBannerAdHandler(this.presenter) != null && getBannerAdHandler(this.presenter).isReady()) {
                adAlertDialog.addAdView(getBannerAdHandler(this.presenter).getParams().getContainer());
            }

            adAlertDialog.setTitleAndContent(StringDecoder.decode(""), StringDecoder.decode(""));
            adAlertDialog.setCloseListener(new AlertCloseListener(this));
            // On a finishing activity nothing is shown, reported or counted. The dialog object is
            // simply dropped.
            if (!activity.isFinishing()) {

                adAlertDialog.show();

                // A null item skips both the show report and the type counter.
                if (this.item != null) {
                    EventReporter.reportShow(this.title, this.item.getData().getType(), this.item.getData().getCategoryName(), this.item.getData().getId(), this.item.getData().getTitle(), this.item.getData().getWpEntry());
                    // Only type 1 has its own counter; for example, a type of 2 or 0 goes to
                    // countOtherType.
                    if (this.item.getWallpaperType() == 1) {
                        WallpaperTypeCounter.getInstance().countTypeOne();
                    } else {
                        WallpaperTypeCounter.getInstance().countOtherType();
                    }
                }
                if (getBannerAdHandler(this.presenter) != null && getBannerAdHandler(this.presenter).isReady()) {

                    getBannerAdHandler(this.presenter).show(this.activity);
                }

                // The display report, always with false, is sent only when the stored boolean flag
                // is set.
                if (MMVK.INSTANCE.getBoolean(StringDecoder.decode(""))) {
                    EventReporter.reportDisplay(StringDecoder.decode(""), false);
                }
            }
        }

        /**
         * Reports a click on close with the task's title. With a null item, nothing is reported.
         */
        public class AlertCloseListener implements AdAlertDialog.CloseListener {
            public final AlertAdTask alertAdTask;

            public AlertCloseListener(AlertAdTask alertAdTask) {
                this.alertAdTask = alertAdTask;
            }

            public void onClose() {
                if (this.alertAdTask.item != null) {
                    EventReporter.reportClick(this.alertAdTask.title, StringDecoder.decode(""), this.alertAdTask.item.getData().getType(), this.alertAdTask.item.getData().getCategoryName(), this.alertAdTask.item.getData().getId(), this.alertAdTask.item.getData().getTitle(), this.alertAdTask.item.getData().getWpEntry());
                }

                MMVK.INSTANCE.getBoolean(StringDecoder.decode(""));
            }
        }
    }

    /**
     * The activity is resolved on the calling thread and captured strongly by the posted runnable.
     * If it is already gone, nothing is posted.
     */
    public final void showAlertAd(final WallpaperItemView item) {
        final Activity activity = this.activityRef.get();
        if (activity != null) {
            MainThreadPoster.post(new Runnable() {
                public void run() {
                    AdAskDialog adAskDialog = new AdAskDialog(activity);
                    if (getAlertAdHandler(DetailAdPresenter.this) != null && getAlertAdHandler(DetailAdPresenter.this).isReady()) {

                        adAskDialog.addAdView(getAlertAdHandler(DetailAdPresenter.this).getParams().getContainer());
                    }

                    adAskDialog.setTexts(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                    // Each of the three outcomes reports a click only for a non-null item.
                    // onCancel also reports an event, and it calls ActionTracker.track(1) even
                    // when item is null.
                    adAskDialog.setAskListener(new DialogActionListener() {
                        public void onDismiss() {
                            if (item != null) {
                                EventReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""), item.getData().getType(), item.getData().getCategoryName(), item.getData().getId(), item.getData().getTitle(), item.getData().getWpEntry());
                            }
                        }

                        public void onConfirm() {
                            if (item != null) {
                                EventReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""), item.getData().getType(), item.getData().getCategoryName(), item.getData().getId(), item.getData().getTitle(), item.getData().getWpEntry());
                            }
                        }

                        public void onCancel() {
                            if (item != null) {
                                EventReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""), item.getData().getType(), item.getData().getCategoryName(), item.getData().getId(), item.getData().getTitle(), item.getData().getWpEntry());
                                EventReporter.reportEvent(StringDecoder.decode(""));
                            }

                            ActionTracker.track(1);
                        }
                    });

                    if (!activity.isFinishing()) {

                        adAskDialog.show();

                        if (item != null) {
                            EventReporter.reportShow(StringDecoder.decode(""), item.getData().getType(), item.getData().getCategoryName(), item.getData().getId(), item.getData().getTitle(), item.getData().getWpEntry());
                        }
                        if (getAlertAdHandler(DetailAdPresenter.this) != null && getAlertAdHandler(DetailAdPresenter.this).isReady()) {

                            getAlertAdHandler(DetailAdPresenter.this).show(activity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts request code 3005 to the callback on the main thread, but only while the activity is
     * alive and the callback is non-null.
     */
    public void dispatchResult(DownloadProgressListener callback) {
        final Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        if (callback != null) {
            MainThreadPoster.post(() -> callback.onResult(3005));
        }
    }


    public final void showAdDialog(WallpaperItemView item, int type) {
        // Type 2 selects the first title and any other value the second. For example,
        // handleAdRequest with requestCode 3 gets the second.
        String title = type == 2 ? StringDecoder.decode("") : StringDecoder.decode("");

        Activity activity = this.activityRef.get();

        if (activity != null) {
            MainThreadPoster.post(new AlertAdTask(this, activity, item, title));
        }
    }

    /**
     * Any earlier ask handler is destroyed before it is replaced, so only one ask ad is held at a
     * time. The new handler is built on a fresh, detached FrameLayout.
     */
    public void loadAndShowAskDialog(WallpaperItemView item) {
        LazyWallpaperActivity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }


        if (this.askAdHandler != null) {

            this.askAdHandler.destroy();
        }

        // Success and failure both hide the loading indicator and show the ask dialog. After a
        // failure the handler is not ready, so the dialog appears without an ad view.
        this.askAdHandler = AdLoader.load(activity, new FrameLayout(activity), StringDecoder.decode(""), new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ActivityHelper.hideLoading();

                showAskDialog();
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                getTag(DetailAdPresenter.this);
                String message = StringDecoder.decode("") + errorMsg;
                ActivityHelper.hideLoading();

                showAskDialog();
            }

            public final void showAskDialog() {
                if (activity != null) {
                    MainThreadPoster.post(new Runnable() {
                        public void run() {
                            AdAskDialog adAskDialog = new AdAskDialog(activity);
                            adAskDialog.setTexts(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                                    StringDecoder.decode(""));
                            // Animation is turned off before the dialog is configured and shown.
                            adAskDialog.hideAnimation();
                            if (getAskAdHandler(DetailAdPresenter.this) != null && getAskAdHandler(DetailAdPresenter.this).isReady()) {

                                adAskDialog.addAdView(getAskAdHandler(DetailAdPresenter.this).getParams().getContainer());
                            }
                            adAskDialog.setAskListener(new DialogActionListener() {
                                public void onDismiss() {
                                }

                                public void onConfirm() {
                                    if (item != null) {
                                        EventReporter.reportConfirm(StringDecoder.decode(""), StringDecoder.decode(""), item.getData().getType(), item.getData().getCategoryName(), item.getData().getId(), item.getData().getTitle(), item.getData().getWpEntry());

                                        EventReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""), item.getData().getType(), item.getData().getCategoryName(), item.getData().getId(), item.getData().getTitle(), item.getData().getWpEntry());


                                        // Only a confirm with a non-null item unlocks it; dismiss
                                        // and cancel leave the lock state unchanged.
                                        item.setLocked(false);
                                    }
                                }

                                public void onCancel() {
                                    if (item != null) {
                                        EventReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""), item.getData().getType(), item.getData().getCategoryName(), item.getData().getId(), item.getData().getTitle(), item.getData().getWpEntry());
                                    }
                                }
                            });
                            if (!activity.isFinishing()) {

                                adAskDialog.show();

                                if (item != null) {
                                    EventReporter.reportShow(StringDecoder.decode(""), item.getData().getType(), item.getData().getCategoryName(), item.getData().getId(), item.getData().getTitle(), item.getData().getWpEntry());
                                }
                                // Read through the field, which by now holds the handler assigned
                                // above.
                                if (getAskAdHandler(DetailAdPresenter.this) != null && getAskAdHandler(DetailAdPresenter.this).isReady()) {

                                    getAskAdHandler(DetailAdPresenter.this).show(activity);
                                }
                            }
                        }
                    });

                    getTag(DetailAdPresenter.this);
                    StringDecoder.decode("");
                }
            }
        });

        // load runs only after the field is assigned, so callbacks that read askAdHandler see this
        // handler and not the destroyed one.
        this.askAdHandler.load();

    }

    /**
     * Items that fail validation are ignored without any dialog or loading change.
     */
    public void handleAskRequest(final WallpaperItemView item) {
        if (!isWallpaperValid(item)) {
            return;
        }
        loadAndShowAskDialog(item);
    }


    /**
     * The callback receives a result only for a valid item with a live activity.
     */
    public void handleWallpaperResult(final WallpaperItemView item, DownloadProgressListener callback) {
        if (!isWallpaperValid(item)) {
            return;
        }
        dispatchResult(callback);
    }


    /**
     * Valid means the item and its data are both non-null; nothing else is checked.
     */
    public final boolean isWallpaperValid(WallpaperItemView item) {
        if (item == null || item.getData() == null) {
            return false;
        }
        return true;
    }


    public void handleAdRequest(final WallpaperItemView item, final int requestCode) {
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        // Loading is hidden before the dialog is posted, even though the dialog appears later on
        // the main thread.
        ActivityHelper.hideLoading();
        showAdDialog(item, requestCode);
    }

}
