/*
 * Runs a timed, step-by-step overlay guide. It starts from setGuideVisible(true), which calls
 * showGuideOnce when a stored flag is unset. Runnables posted through MainHandler then chain the
 * steps: step one shows a hint, and dismissHint hides it after 4 s and queues showHint 2 s later.
 * showHint's step two queues hideGuide after 4 s, which queues showGuide 2 s later for step three.
 * Persistent booleans in MMVK.INSTANCE decide which steps run, and setGuideVisible(false, ...)
 * hides the view and removes every queued task, cutting the chain.
 */
package com.renrilin.wallpaper.realpage.details.view.real;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.databinding.ViewUserGuideBinding;
import com.renrilin.wallpaper.utils.MMVK;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.FlagStore;
import unnamed.StringDecoder;
import unnamed.EventReporter;
import unnamed.MainHandler;
import unnamed.ActionTracker;

public class UserGuideView extends ConstraintLayout {

    public static final int GuideStep_1 = 1;
    public static final int GuideStep_2 = 2;
    public static final int GuideStep_3 = 3;

    public OnGuideShowListener listener;
    /**
     * Static, so it is shared by every instance. It stays 0 until a step runs, then showGuideOnce,
     * showHint and showGuide set it to 1, 2 or 3; nothing here resets it.
     */
    public static int guideState = 0;

    public ViewUserGuideBinding binding;

    public UserGuideView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public UserGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor calls this to inflate the layout into this view and bind it. The root click
     * listener set here stays until showGuide replaces it.
     */
    public final void initView(Context context) {
        binding = ViewUserGuideBinding.bind(inflate(context, R.layout.view_user_guide, this));

        binding.getRoot().setOnClickListener(view -> onRootClick(view));
    }


    /**
     * If the stored flag is unset, step one is shown and the flag is written so later calls skip
     * to showHint; otherwise showHint decides at once whether step two appears.
     */
    public void showGuideOnce() {
        MMVK store = MMVK.INSTANCE;
        if (!store.getBoolean(StringDecoder.decode(""))) {

            store.putBoolean(StringDecoder.decode(""), true);

            FlagStore.put(StringDecoder.decode(""), true);
            // Cancels queued steps and sets GONE before showing, passing the current listener so
            // it is kept. Calling this after setVisibility(VISIBLE) would hide the view again.
            setGuideVisible(false, listener);

            guideState = GuideStep_1;
            setVisibility(VISIBLE);

            store.putBoolean(StringDecoder.decode(""), true);
            store.putBoolean(StringDecoder.decode(""), true);

            binding.dismissHintTask.setVisibility(VISIBLE);

            // dismissHint runs 4000 ms later and queues showHint 2000 ms after that, so step two
            // appears about 6 s after step one.
            MainHandler.postDelayed(dismissHintTask, 4000L);
            EventReporter.report(StringDecoder.decode(""), false);
        } else {
            store.putBoolean(StringDecoder.decode(""), false);
            showHint();

        }
        if (Build.BRAND.equals(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so a tap during the 2 s pause can be recognised by
     * onRootClick and collapse the view.
     */
    private void dismissHint() {
        setVisibility(INVISIBLE);
        binding.dismissHintTask.setVisibility(GONE);
        MainHandler.postDelayed(showHintTask, 2000L);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Step two, reached from dismissHint's delayed task or directly from showGuideOnce.
     */
    public void showHint() {
        MMVK store = MMVK.INSTANCE;
        int i = 0;
        if (!store.getBoolean(StringDecoder.decode(""))) {
            guideState = GuideStep_2;
            store.putBoolean(StringDecoder.decode(""), true);

            // When this second flag is set, the method returns without showing or queuing
            // anything, so the chain ends and step three is not reached on this path.
            if (store.getBoolean(StringDecoder.decode(""))) {
                for (; i < 10; i++) {
                }
                return;
            }

            setGuideVisible(false, listener);
            setVisibility(VISIBLE);
            binding.noopTask.setVisibility(VISIBLE);
            binding.guideDetail.setVisibility(VISIBLE);
            binding.guideExtra.setVisibility(GONE);
            StringDecoder.decode("");
            StringDecoder.decode("");
            // After 4000 ms hideGuide hides this step and queues showGuide 2000 ms later.
            MainHandler.postDelayed(hideGuideTask, 4000L);
            EventReporter.report(StringDecoder.decode(""), false);
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Step two was already done, so step three is queued with no delay.
            MainHandler.post(showGuideTask);
        }

        for (; i < 10; i++) {
        }
    }

    /**
     * Each Runnable is created once per instance, so the reference passed to postDelayed is the
     * same one setGuideVisible later passes to MainHandler.remove.
     */
    public final Runnable hideTemporarilyTask = () -> hideTemporarily();
    public final Runnable showHintTask = () -> showHint();
    public final Runnable hideGuideTask = () -> hideGuide();

    /**
     * Hides for a 2000 ms pause, then hideGuide runs and queues step three.
     */
    private void hideTemporarily() {
        setVisibility(INVISIBLE);
        MainHandler.postDelayed(hideGuideTask, 2000L);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public final Runnable dismissHintTask = () -> dismissHint();


    public final Runnable noopTask = () -> {
        for (int i = 0; i < 10; i++) {
        }
    };

    /**
     * 第三步
     */
    public final Runnable showGuideTask = () -> showGuide();

    private void showGuide() {

        MMVK store = MMVK.INSTANCE;

        // Step three is shown at most once; if its flag is already stored, nothing changes.
        if (store.getBoolean(StringDecoder.decode(""))) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }

        if (!store.getBoolean(StringDecoder.decode(""))) {

            guideState = GuideStep_3;

            setVisibility(VISIBLE);

            StringDecoder.decode("");
            StringDecoder.decode("");

            store.putBoolean(StringDecoder.decode(""), true);

            store.putBoolean(StringDecoder.decode(""), true);

            // The listener is notified only here, when step three becomes visible.
            if (listener != null) {
                listener.onGuideShown();
            }

            binding.thirdGuide.setVisibility(VISIBLE);//出现第三部

            // Replaces the listener from initView: a tap now closes step three, hides the whole
            // view and reports the click through ActionTracker and EventReporter.
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    binding.thirdGuide.setVisibility(GONE);
                    setVisibility(GONE);
                    ActionTracker.track(4);
                    EventReporter.report(StringDecoder.decode(""), true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println(StringDecoder.decode(""));
                    }
                }
            });

            MainHandler.postDelayed(noopTask, 4000L);
            EventReporter.report(StringDecoder.decode(""), false);
        }
        if (Build.BRAND.equals(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    /**
     * GONE, with showGuide queued 2000 ms later.
     */
    public void hideGuide() {
        setVisibility(GONE);
        binding.noopTask.setVisibility(GONE);

        MainHandler.postDelayed(showGuideTask, 2000L);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @SensorsDataInstrumented
    private void onRootClick(View view) {
        // Only collapses the view while it is INVISIBLE, as during a pause left by dismissHint or
        // hideAndReset. Taps on a visible step are only tracked.
        if (binding.getRoot().getVisibility() == View.INVISIBLE) {
            binding.getRoot().setVisibility(GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final Runnable hideAndResetTask = () -> hideAndReset();

    /**
     * Like hideTemporarily, but also hides the step-two views before queuing hideGuide.
     */
    private void hideAndReset() {
        setVisibility(INVISIBLE);
        binding.noopTask.setVisibility(GONE);
        binding.guideExtra.setVisibility(GONE);
        MainHandler.postDelayed(hideGuideTask, 2000L);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Always stores the listener, even when hiding. Showing only starts the guide while the stored
     * flag is unset, so repeated calls do not replay step one.
     */
    public void setGuideVisible(boolean show, OnGuideShowListener listener) {
        this.listener = listener;
        if (show) {
            if (!MMVK.INSTANCE.getBoolean(StringDecoder.decode(""))) {
                showGuideOnce();
            }
            if (Build.BRAND.equals(StringDecoder.decode(""))) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        } else {
            // 隐藏并取消所有待执行的引导任务
            setVisibility(GONE);
            // Every Runnable field is removed, so no queued step can make the view visible again
            // after it was hidden.
            MainHandler.remove(dismissHintTask);
            MainHandler.remove(hideTemporarilyTask);
            MainHandler.remove(hideAndResetTask);
            MainHandler.remove(noopTask);
            MainHandler.remove(showGuideTask);
            MainHandler.remove(showHintTask);
            MainHandler.remove(hideGuideTask);
            if (Build.BRAND.equals(StringDecoder.decode(""))) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        }
    }

    /**
     * Implemented by callers of setGuideVisible; showGuide invokes it when step three appears.
     */
    public interface OnGuideShowListener {
        void onGuideShown();
    }


}
