/*
 * Robolectric tests for three small helpers. IntentExtras writes and reads string extras, Labels
 * reports availability from two preference flags, and CropViewHelper passes an image, a mask
 * colour and a starting rectangle to an ImageCropView. The labels test writes to shared SPUtils
 * preferences and resets both flags before it ends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.base.image_crop.view.ImageCropView;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallHelpersTest {

    // the put uses a hidden (empty) key; the readers take the key they are given
    @Test
    public void intentExtrasReadAndMatchStrings() {
        IntentExtras extras = IntentExtras.INSTANCE;
        Intent intent = new Intent();
        extras.putStringExtra(intent, "abc");
        // Reads the key from the same decoder call instead of spelling it out, so the test holds
        // no literal key.
        String key = StringDecoder.decode("");
        assertEquals("abc", intent.getStringExtra(key));
        assertTrue(extras.hasExtraMatching(intent, key, "abc"));
        // Matching is case-sensitive: "ABC" does not match "abc".
        assertFalse(extras.hasExtraMatching(intent, key, "ABC"));
        assertFalse(extras.hasExtraMatching(intent, "missing", "abc"));
        assertEquals("abc", extras.getStringExtraOrEmpty(intent, key));
        // A missing key gives "" rather than null.
        assertEquals("", extras.getStringExtraOrEmpty(intent, "missing"));
        // A key present with a null value is treated like a missing key by both readers.
        intent.putExtra("null", (String) null);
        assertFalse(extras.hasExtraMatching(intent, "null", "abc"));
        assertEquals("", extras.getStringExtraOrEmpty(intent, "null"));
    }

    // available only when neither reviewing nor restricted; both picks are hidden strings either way
    @Test
    public void labelsAvailableFromTheFlags() {
        SPUtils sp = SPUtils.getInstance();
        // Each row is {reviewing, restricted}. Only the first row, with both flags false, should
        // report available.
        boolean[][] flags = {{false, false}, {true, false}, {false, true}};
        for (boolean[] f : flags) {
            sp.put(Preferences.KEY_REVIEWING, f[0]);
            sp.put(Preferences.KEY_RESTRICTED, f[1]);
            assertEquals(!f[0] && !f[1], Labels.INSTANCE.isAvailable());
            assertEquals(StringDecoder.decode(""), Labels.pickLabel());
            assertEquals(StringDecoder.decode(""), Labels.pickAlternateLabel());
        }
        // Leaves both flags false so that later tests reading them see the permissive state.
        sp.put(Preferences.KEY_REVIEWING, false);
        sp.put(Preferences.KEY_RESTRICTED, false);
    }

    @Test
    public void cropViewSetUpWithImageMaskAndRect() {
        Context context = RuntimeEnvironment.getApplication();
        Drawable[] image = new Drawable[1];
        Integer[] mask = new Integer[1];
        Rect[] rect = new Rect[1];
        // The overrides capture each argument in a one-element array, because the anonymous class
        // can only capture effectively final locals.
        ImageCropView view = new ImageCropView(context) {
            @Override
            public void setImageDrawable(Drawable drawable) {
                image[0] = drawable;
            }

            @Override
            public void setMaskColor(Integer color) {
                mask[0] = color;
            }

            @Override
            public void setInitRect(Rect r) {
                rect[0] = r;
            }
        };
        // The crop rectangle (5,5)-(25,20) lies inside the 40x30 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Rect crop = new Rect(5, 5, 25, 20);
        CropViewHelper.INSTANCE.setupCropView(context, bitmap, crop, 0x80FF0000, view);
        // The drawable wraps the very bitmap passed in, checked by identity.
        assertSame(bitmap, ((BitmapDrawable) image[0]).getBitmap());
        assertEquals(Integer.valueOf(0x80FF0000), mask[0]);
        // Rect equality is by value, so this checks the coordinates passed through unchanged.
        assertEquals(crop, rect[0]);
    }
}
