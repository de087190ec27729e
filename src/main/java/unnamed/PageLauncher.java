package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a page by address: a web address in the browser, anything else as an ARouter path.
 */
public class PageLauncher {

    public static void open(Context context, String target) {
        if (TextUtils.isEmpty(target)) {
            Log.w("PageLauncher", "no page to open");
            return;
        }
        if (target.startsWith("http://") || target.startsWith("https://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ARouter.getInstance().build(target).navigation(context);
        }
    }
}
