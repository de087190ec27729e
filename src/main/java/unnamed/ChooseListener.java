package unnamed;

/**
 * Result of the set-wallpaper dialog: which 1 home screen, 2 lock screen, 3 both.
 */
public interface ChooseListener {
    void onSelected(int which, boolean isSelfOnly);
}
