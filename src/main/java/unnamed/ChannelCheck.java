package unnamed;

import com.renrilin.wallpaper.utils.MMVK;

/**
 * Whether this install is an app-store review (audit) install, by channel or by device; both are stored flags.
 */
public class ChannelCheck {
    public static final String KEY_AUDIT_CHANNEL = "audit_channel";
    public static final String KEY_AUDIT_DEVICE = "audit_device";

    public static boolean isAuditChannel() {
        return MMVK.INSTANCE.getBoolean(KEY_AUDIT_CHANNEL);
    }

    public static boolean isAuditDevice() {
        return MMVK.INSTANCE.getBoolean(KEY_AUDIT_DEVICE);
    }
}
