/*
 * Overlay guide of four steps that advances on a timer or on a tap. setStep shows one step view,
 * writes its flags to MMVK or PreferenceStore, reports an event, and for steps 1 to 3 schedules
 * the next step on the main handler. The current step is the static guideStep, so every instance
 * shares it. Without a tap, a step stays up for autoAdvanceDelay; the hide task then hides the
 * view and posts the next step after hideDelay, or at once if clicked is set. A tap at step 4 sets
 * guideStep to 5, removes the click handlers and sends -1 to the listener.
 */
package com.renrilin.wallpaper.realpage.details.view.real;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.databinding.ViewUserGuideRealBinding;
import com.renrilin.wallpaper.utils.MMVK;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.PreferenceStore;
import unnamed.StringDecoder;
import unnamed.EventReporter;
import unnamed.MainHandler;
import unnamed.ActionTracker;

public class LazyUserGuideView extends ConstraintLayout {

    /**
     * Called with the new step (1 to 4) by setStep and with -1 when a tap at step 4 closes the
     * guide.
     */
    public interface StepListener{
        void onStepChanged(int step);
    }

    /**
     * Must be set before setStep runs with a step of 4 or less, because setStep calls it with no
     * null check; onNextClicked does check.
     */
    public StepListener listener;

    /**
     * Values 1 to 4 are steps and 5 marks the guide as closed; because it is static, the step
     * carries over to new instances.
     */
    public static int guideStep;

    /**
     * Time in ms a step stays visible before the hide task runs.
     */
    public int autoAdvanceDelay = 4000;
    /**
     * Time in ms between hiding and showing the next step when there was no tap.
     */
    public int hideDelay = 2000;
    /**
     * Set by a tap, cleared by setStep; the hide task reads it to choose between an immediate post
     * and a delayed one.
     */
    public boolean clicked = false;

    /**
     * Last task made by createHideTask, kept so resetSteps can remove it from the handler.
     */
    public Runnable hideTask;

    public ViewUserGuideRealBinding binding;

    public final void inflateView(Context context) {
        View inflate = ViewGroup.inflate(context, R.layout.view_user_guide_real, this);
        binding = ViewUserGuideRealBinding.bind(inflate);
        binding.clickLayer.setOnClickListener(this::onNextClicked);
    }

    public LazyUserGuideView(@NonNull Context context) {
        super(context);
        inflateView(context);
    }

    public LazyUserGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public LazyUserGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    /**
     * Below step 4 a tap goes to the next step at once, e.g. guideStep 2 calls setStep(3), which
     * cancels the pending timer. At step 4 the guide closes. At 5 or above the tap only sets
     * clicked.
     */
    @SensorsDataInstrumented
    private void onNextClicked(View v) {
        clicked = true;
        if (guideStep == 4) {
            // Moving to 5 means later taps fall through both branches.
            guideStep++;
            if(listener!=null){
                listener.onStepChanged(-1);
            }
            binding.getRoot().setVisibility(GONE);
            binding.getRoot().setOnClickListener(null);
            binding.clickLayer.setOnClickListener(null);
            ActionTracker.track(4);
            EventReporter.report(StringDecoder.decode(""),true);
        } else if (guideStep < 4) {
            setStep(guideStep+1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Step 4 schedules nothing, so it stays on screen until tapped.
     */
    public final void setStep(int guideStep) {
        LazyUserGuideView.guideStep = guideStep;
        // Must come first: it cancels the previous step's pending tasks, so a timer cannot fire
        // after a tap has already moved on.
        resetSteps();
        if (guideStep == 1) {
            binding.guideStep1.setVisibility(VISIBLE);
            binding.guideStep2.setVisibility(GONE);
            binding.guideStep3.setVisibility(GONE);
            binding.guideStep4.setVisibility(GONE);
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
            PreferenceStore.putBoolean(StringDecoder.decode(""),true);
            EventReporter.report(StringDecoder.decode(""),false);
            // Without a tap, step 2 appears 4000 + 2000 = 6000 ms after step 1.
            MainHandler.postDelayed(createHideTask(step2Task), autoAdvanceDelay);
        } else  if (guideStep == 2) {
            binding.guideStep1.setVisibility(GONE);
            binding.guideStep2.setVisibility(VISIBLE);
            binding.guideStep3.setVisibility(GONE);
            binding.guideStep4.setVisibility(GONE);
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
            EventReporter.report(StringDecoder.decode(""),false);
            MainHandler.postDelayed(createHideTask(step3Task), autoAdvanceDelay);
        } else if(guideStep == 3) {
            binding.guideStep1.setVisibility(GONE);
            binding.guideStep2.setVisibility(GONE);
            binding.guideStep3.setVisibility(VISIBLE);
            binding.guideStep4.setVisibility(GONE);
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
            EventReporter.report(StringDecoder.decode(""),false);
            MainHandler.postDelayed(createHideTask(step4Task), autoAdvanceDelay);
        }else if (guideStep == 4) {
            // When this flag is already set, the method returns while the view and click layer
            // stay INVISIBLE from resetSteps; guideStep stays 4 and the listener is not called.
            if (MMVK.INSTANCE.getBoolean(StringDecoder.decode(""))) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }
                return;
            }
            binding.guideStep1.setVisibility(GONE);
            binding.guideStep2.setVisibility(GONE);
            binding.guideStep3.setVisibility(GONE);
            binding.guideStep4.setVisibility(VISIBLE);
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
            EventReporter.report(StringDecoder.decode(""),false);
            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""),true);
        }
        // Shows the view and click layer again after resetSteps hid them, and clears clicked for
        // the new step.
        setVisibility(VISIBLE);
        binding.clickLayer.setVisibility(VISIBLE);
        clicked = false;
        // Steps above 4 skip the listener, so only the tap at step 4 sends -1.
        if(guideStep<=4){
            listener.onStepChanged(guideStep);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Kept as fixed instances so that removeCallbacks in resetSteps matches the exact runnable
     * that was posted; field initializers run before the constructor body, so they exist before
     * inflateView.
     */
    public final Runnable step2Task = () -> showStep2();
    public final Runnable step3Task = () -> showStep3();
    public final Runnable step4Task = () -> showStep4();

    private void showStep2() {
        setStep(2);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void showStep3() {
        setStep(3);
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }
    private void showStep4() {
        setStep(4);
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }


    /**
     * Cancels every pending hide task and step task, then hides the view and click layer until
     * setStep shows them again.
     */
    public final void resetSteps() {
        MainHandler.removeCallbacks(hideTask);
        MainHandler.removeCallbacks(step2Task);
        MainHandler.removeCallbacks(step4Task);
        MainHandler.removeCallbacks(step3Task);
        setVisibility(INVISIBLE);
        binding.clickLayer.setVisibility(INVISIBLE);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    // Hides the guide, then runs the target step right away if the user clicked, otherwise after hideDelay
    public final Runnable createHideTask(Runnable target) {
        // Each call replaces hideTask, so resetSteps can cancel only the latest one; setStep
        // resets before it creates a new one, so no earlier task is still pending.
        hideTask = new Runnable() {
            @Override
            public void run() {
                setVisibility(INVISIBLE);
                if (clicked) {
                    // A tap during the hidden period sends the next step at once instead of
                    // waiting the full hideDelay.
                    MainHandler.post(target);
                } else {
                    MainHandler.postDelayed(target, hideDelay);
                }
                for (int i = 0; i < 10; i++) {}
            }
        };
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return hideTask;
    }
}
