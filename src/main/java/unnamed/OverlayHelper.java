package unnamed;

import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * The floating overlay: the app icon at the screen edge, added to the window manager once.
 */
public class OverlayHelper {
    private ImageView overlayView;

    public void show(Context context, WindowManager windowManager) {
        if (overlayView != null) {
            return;
        }
        overlayView = new ImageView(context);
        overlayView.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        windowManager.addView(overlayView, OverlayManager.INSTANCE.createLayoutParams());
    }
}
