package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * App-wide settings kept in the default SPUtils store: success tips on, not under review, not restricted, account id.
 */
public class Preferences {
    public static final String KEY_ENABLED = "tips_enabled";
    public static final String KEY_REVIEWING = "reviewing";
    public static final String KEY_RESTRICTED = "restricted";
    public static final String KEY_ACCOUNT_ID = "account_id";

    public static boolean isEnabled() {
        return SPUtils.getInstance().getBoolean(KEY_ENABLED, true);
    }

    public static boolean isReviewing() {
        return SPUtils.getInstance().getBoolean(KEY_REVIEWING, false);
    }

    public static boolean isRestricted() {
        return SPUtils.getInstance().getBoolean(KEY_RESTRICTED, false);
    }

    public static String getAccountId() {
        return SPUtils.getInstance().getString(KEY_ACCOUNT_ID, "");
    }
}
