/*
 * Exercises three dialogs inside a bare AppCompatActivity that Robolectric builds fresh for each
 * test. AdAskDialog and AdAlertDialog are shown, given an ad view and clicked through their
 * buttons, and LazyDefaultResumeDialog reports its check box state to its callback. Every listener
 * appends a tag to the shared calls list, so each test ends by comparing that list, whose order
 * shows which button reached which listener and in what sequence.
 */
package com.renrilin.wallpaper.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renrilin.wallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DialogActionListener;

/** The detail page's dialogs show and their buttons reach their listeners. */
@RunWith(RobolectricTestRunner.class)
public class AdDialogsTest {
    private AppCompatActivity activity;
    /**
     * JUnit builds a new instance per test method, so this list starts empty in each test and
     * records listener calls in click order.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void open() {
        // setup() drives create, start and resume, so the dialogs get a live window to attach to.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void askDialogButtonsReachTheListenerAndCloseItAndItTakesTheAdView() {
        AdAskDialog dialog = new AdAskDialog(activity);
        dialog.setTexts("title", "content", "no", "yes");
        dialog.setAskListener(new DialogActionListener() {
            public void onCancel() { calls.add("cancel"); }
            public void onConfirm() { calls.add("confirm"); }
            public void onClose() { calls.add("close"); }
        });
        FrameLayout oldParent = new FrameLayout(activity);
        FrameLayout ad = new FrameLayout(activity);
        oldParent.addView(ad);
        // The ad starts inside oldParent; the assertSame at the end shows that addAdView moved it
        // into the dialog's own container.
        dialog.addAdView(ad);
        dialog.hideAnimation();
        // The order close, cancel, confirm must match the expected calls list. Each pass shows the
        // dialog again because each click is expected to dismiss it.
        for (View button : Arrays.asList(dialog.closeView, dialog.cancelView, dialog.confirmView)) {
            dialog.show();
            assertTrue(dialog.isShowing());
            button.performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("close", "cancel", "confirm"), calls);
        // The fourth argument of setTexts lands on the confirm button.
        assertEquals("yes", dialog.confirmView.getText().toString());
        assertSame(dialog.getAdContainer(), ad.getParent());
        assertEquals(View.VISIBLE, dialog.getAdContainer().getVisibility());
        // hideAnimation, called before any show, is what leaves lottieView GONE here.
        assertEquals(View.GONE, dialog.lottieView.getVisibility());
    }

    @Test
    public void alertDialogClosesToItsListenerAndResumeDialogAnswersWithTheCheckBox() {
        AdAlertDialog alert = new AdAlertDialog(activity);
        alert.setTitleAndContent("title", "content");
        alert.setCloseListener(() -> calls.add("closed"));
        alert.addAdView(new FrameLayout(activity));
        alert.show();
        // One child means the added FrameLayout sits in the container at show time.
        assertEquals(1, alert.getAdContainer().getChildCount());
        alert.closeView.performClick();
        assertFalse(alert.isShowing());

        LazyDefaultResumeDialog resume = new LazyDefaultResumeDialog(activity);
        resume.setCallback(new LazyDefaultResumeDialog.DialogCallback() {
            public void onNormalClick(boolean checked) { calls.add("normal " + checked); }
            public void onConfirmClick(boolean checked) { calls.add("confirm " + checked); }
        });
        resume.show();
        // The first click turns the check box on, so confirm reports true.
        resume.findViewById(R.id.cb_check).performClick();
        resume.findViewById(R.id.tv_confirm).performClick();
        assertFalse(resume.isShowing());
        // The same dialog keeps its check box state between shows, so the second click turns it
        // from true back to false, giving "normal false".
        resume.show();
        resume.findViewById(R.id.cb_check).performClick();
        resume.findViewById(R.id.tv_nor).performClick();
        assertEquals(Arrays.asList("closed", "confirm true", "normal false"), calls);
    }
}
