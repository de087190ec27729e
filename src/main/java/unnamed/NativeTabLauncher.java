package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renrilin.stepaward.module.redpackage.TimeRedPackageActivity;

/**
 * Opens the native page of a type-4 tab by its style; an unknown style throws, and the caller reports the tab as not opened.
 */
public class NativeTabLauncher {
    public static final int STYLE_TIME_RED_PACKAGE = 1;

    public static void launch(Context context, int style) {
        if (style != STYLE_TIME_RED_PACKAGE) {
            throw new IllegalArgumentException("no native page for style " + style);
        }
        Intent intent = new Intent(context, TimeRedPackageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
