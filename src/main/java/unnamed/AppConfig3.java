package unnamed;

/**
 * Stored switches (same store as AppConfig).
 */
public class AppConfig3 {
    public static void putBoolean(String key, boolean value) {
        AppConfig.putBoolean(key, value);
    }
}
