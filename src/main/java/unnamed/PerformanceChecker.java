package unnamed;

/**
 * Rough device class: eight or more CPU cores counts as high end.
 */
public class PerformanceChecker {

    public static boolean isHighEndDevice() {
        return Runtime.getRuntime().availableProcessors() >= 8;
    }
}
