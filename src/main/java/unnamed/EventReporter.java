/*
 * Turns every analytics call into one debug log line made of the method name and its arguments;
 * nothing is sent or stored. The methods differ only in the event name and the argument list.
 * Overloads such as report and reportClick are told apart only by their parameter types, so their
 * log lines differ only in the number and kind of values.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;

/**
 * Analytics stand-in: every event is written to the log.
 */
public class EventReporter {
    private static final String TAG = "EventReporter";

    /**
     * Arrays.toString prints the varargs in brackets, separated by commas, with null as "null".
     * For example, log("trackEvent", "open", null) writes "trackEvent [open, null]". Boxed int and
     * long values print as plain numbers.
     */
    private static void log(String event, Object... args) {
        Log.d(TAG, event + " " + Arrays.toString(args));
    }

    // page shown
    public static void trackPageShow(String page) {
        log("trackPageShow", page);
    }

    /**
     * Same output as trackPageShow apart from the event name.
     */
    public static void trackPageView(String page) {
        log("trackPageView", page);
    }

    /**
     * Same output as trackPageShow apart from the event name.
     */
    public static void reportPageView(String page) {
        log("reportPageView", page);
    }

    // wallpaper events: (page, action, type, category, id, title, entry)
    public static void trackWallpaperAction(String page, String action, int type, String category, long id, String title, String entry) {
        // The seven values print in parameter order, e.g. "trackWallpaperAction [home, set, 2,
        // nature, 15, Sea, list]".
        log("trackWallpaperAction", page, action, type, category, id, title, entry);
    }

    /**
     * Same seven values as trackWallpaperAction; only the logged name differs.
     */
    public static void trackWallpaper(String page, String action, int type, String category, long id, String title, String entry) {
        log("trackWallpaper", page, action, type, category, id, title, entry);
    }

    /**
     * Shares the name "report" with the (String, boolean) overload below, so only the argument
     * count separates their lines.
     */
    public static void report(String page, String action, int type, String category, long id, String title, String entry) {
        log("report", page, action, type, category, id, title, entry);
    }

    /**
     * One of three reportClick overloads (seven, six and two arguments). All of them log under
     * "reportClick".
     */
    public static void reportClick(String page, String action, int type, String category, long id, String title, String entry) {
        log("reportClick", page, action, type, category, id, title, entry);
    }

    public static void reportConfirm(String page, String action, int type, String category, long id, String title, String entry) {
        log("reportConfirm", page, action, type, category, id, title, entry);
    }

    /**
     * Show events have no action parameter, so the type follows the page directly.
     */
    public static void reportShow(String page, int type, String category, long id, String title, String entry) {
        log("reportShow", page, type, category, id, title, entry);
    }

    /**
     * Six-argument reportClick: like the seven-argument one, but without the entry.
     */
    public static void reportClick(String page, String action, int type, String category, long id, String title) {
        log("reportClick", page, action, type, category, id, title);
    }

    /**
     * The six-argument wallpaper events print page, action, type, category, id and title, in that
     * order.
     */
    public static void trackWallpaperApply(String page, String action, int type, String category, long id, String title) {
        log("trackWallpaperApply", page, action, type, category, id, title);
    }

    public static void trackWallpaperClick(String page, String action, int type, String category, long id, String title) {
        log("trackWallpaperClick", page, action, type, category, id, title);
    }

    public static void trackSettingDialogClick(String page, String action, int type, String category, long id, String title) {
        log("trackSettingDialogClick", page, action, type, category, id, title);
    }

    /**
     * The five-argument show events print page, type, category, id and title.
     */
    public static void trackWallpaperShow(String page, int type, String category, long id, String title) {
        log("trackWallpaperShow", page, type, category, id, title);
    }

    public static void trackSettingDialogShow(String page, int type, String category, long id, String title) {
        log("trackSettingDialogShow", page, type, category, id, title);
    }

    // (event, value)
    public static void trackPermission(String event, String value) {
        // The two-string events print as "name [event, value]".
        log("trackPermission", event, value);
    }

    public static void trackEvent(String event, String value) {
        log("trackEvent", event, value);
    }

    /**
     * The key prints between the event and the value, e.g. "trackEvent [open, from, home]".
     */
    public static void trackEvent(String event, String key, String value) {
        log("trackEvent", event, key, value);
    }

    public static void trackClick(String event, String value) {
        log("trackClick", event, value);
    }

    public static void trackResult(String event, String value) {
        log("trackResult", event, value);
    }

    /**
     * The two-argument reportClick shares its name with the wallpaper overloads above.
     */
    public static void reportClick(String event, String value) {
        log("reportClick", event, value);
    }

    /**
     * sourceType prints as a plain number after the direction and the page.
     */
    public static void reportScrollEvent(String direction, String page, int sourceType) {
        log("reportScrollEvent", direction, page, sourceType);
    }

    // (property, flag)
    public static void trackSetting(String property, boolean value) {
        // The flag prints as true or false after the property.
        log("trackSetting", property, value);
    }

    public static void setProperty(String property, boolean value) {
        log("setProperty", property, value);
    }

    /**
     * Shares the name "report" with the seven-argument overload above.
     */
    public static void report(String event, boolean value) {
        log("report", event, value);
    }

    public static void reportDisplay(String event, boolean value) {
        log("reportDisplay", event, value);
    }

    // (event)
    public static void trackAction(String event) {
        // The single-argument events print one bracketed value, e.g. "trackAction [share]".
        log("trackAction", event);
    }

    public static void reportAction(String event) {
        log("reportAction", event);
    }

    public static void reportEvent(String event) {
        log("reportEvent", event);
    }

    public static void trackCategory(String category) {
        log("trackCategory", category);
    }

    public static void trackSettingMode(String mode) {
        log("trackSettingMode", mode);
    }
}
