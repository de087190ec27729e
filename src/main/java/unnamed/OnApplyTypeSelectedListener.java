package unnamed;

/**
 * Result of the apply dialog: clickType 1 home screen, 2 lock screen, 3 both.
 */
public interface OnApplyTypeSelectedListener {
    void onSelected(int clickType, boolean isPermissionGrant);
}
