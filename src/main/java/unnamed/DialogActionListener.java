package unnamed;

/**
 * Buttons of the app's dialogs; close and dismiss are optional.
 */
public interface DialogActionListener {
    void onCancel();

    void onConfirm();

    default void onClose() {
    }

    default void onDismiss() {
    }
}
