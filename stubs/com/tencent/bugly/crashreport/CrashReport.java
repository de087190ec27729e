// Stand-in for the Bugly crash reporter com.tencent.bugly.crashreport.CrashReport: logs the exception.
package com.tencent.bugly.crashreport;

import android.util.Log;

public final class CrashReport {
    private static final String TAG = "CrashReport";

    private CrashReport() {
    }

    public static void postCatchedException(Throwable throwable) {
        Log.e(TAG, "caught exception", throwable);
    }
}
