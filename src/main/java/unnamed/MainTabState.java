package unnamed;

/**
 * Shared state of the main tabs.
 */
public class MainTabState {
    public static Integer mineTabConfig = 0;
    public static boolean isFuliTabSelected;
    public static boolean isFuliHomeSelected;
}
