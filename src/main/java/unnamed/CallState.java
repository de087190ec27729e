package unnamed;

import com.renrilin.wallpaper.utils.MMVK;

/**
 * The chosen call-show mode (kept in memory and stored) and whether it changed since the setting page last read it.
 */
public class CallState {
    public static final String KEY_MODE = "call_show_mode";
    public static String mode;
    public static boolean modeChanged;

    public static void setMode(String newMode) {
        mode = newMode;
        MMVK.INSTANCE.putString(KEY_MODE, newMode);
    }
}
