/*
 * Checks that MMVK reads back a written boolean and string, that an overwrite reads back too, and
 * that keys never written read as false and null.
 */
package com.renrilin.wallpaper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Values written through MMVK are there when it reads them again. */
@RunWith(RobolectricTestRunner.class)
public class MMVKTest {

    @Test
    public void valuesSurviveANewRead() {
        MMVK.INSTANCE.putBoolean("mmvk.flag", true);
        MMVK.INSTANCE.putString("mmvk.text", "hello");
        assertTrue(MMVK.INSTANCE.getBoolean("mmvk.flag"));
        assertEquals("hello", MMVK.INSTANCE.getString("mmvk.text"));
        MMVK.INSTANCE.putBoolean("mmvk.flag", false);
        assertFalse(MMVK.INSTANCE.getBoolean("mmvk.flag"));
        // A boolean that was never written reads false, and a string that was never written reads
        // null.
        assertFalse(MMVK.INSTANCE.getBoolean("mmvk.unset"));
        assertNull(MMVK.INSTANCE.getString("mmvk.unset"));
    }
}
