package unnamed;

import com.renrilin.stepaward.module.wallpaper.WallPaperManager;

/**
 * Work done once the main screen has resumed: the one-time project config request.
 */
public class MainStartupTasks {

    public static void run() {
        WallPaperManager.INSTANCE.requestProjectConfig();
    }
}
