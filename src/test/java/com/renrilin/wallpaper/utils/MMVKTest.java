package com.renrilin.wallpaper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W13: values written through MMVK are there when it reads them again. */
@RunWith(RobolectricTestRunner.class)
public class MMVKTest {

    @Test
    public void valuesSurviveANewRead() {
        MMVK.INSTANCE.putBoolean("w13.flag", true);
        MMVK.instance.putString("w13.text", "hello");
        assertTrue(MMVK.INSTANCE.getBoolean("w13.flag"));
        assertEquals("hello", MMVK.INSTANCE.getString("w13.text"));
        MMVK.INSTANCE.putBoolean("w13.flag", false);
        assertFalse(MMVK.instance.getBoolean("w13.flag"));
        assertFalse(MMVK.INSTANCE.getBoolean("w13.unset"));
        assertNull(MMVK.INSTANCE.getString("w13.unset"));
    }
}
