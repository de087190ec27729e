// Stand-in for FreeReflection's me.weishu.reflection.Reflection (lifts hidden-API limits; nothing to lift on a JVM).
package me.weishu.reflection;

import android.content.Context;

public final class Reflection {

    private Reflection() {
    }

    /** 0 = success. */
    public static int unseal(Context context) {
        return 0;
    }
}
