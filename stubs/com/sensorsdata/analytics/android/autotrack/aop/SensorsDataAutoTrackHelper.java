// Stand-in for the SensorsData analytics click tracker com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper: logs only.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.util.Log;
import android.view.View;

public final class SensorsDataAutoTrackHelper {
    private static final String TAG = "SensorsData";

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
        Log.d(TAG, "click " + view);
    }
}
