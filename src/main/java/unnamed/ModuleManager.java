/*
 * A singleton whose accessors return module objects. Callers ask a module for the fragment of a
 * tab, or for the built-in tab list. The step and weight modules build their own fragments; every
 * other fragment method returns a new EmptyFragment. The modules hold no fields, so any instance
 * serves as well as another.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.renrilin.stepaward.base.bean.MainTabBean;
import com.renrilin.stepaward.module.fragment.EmptyFragment;
import com.renrilin.stepaward.module.fragment.StepFragment;
import com.renrilin.stepaward.module.weightmanage.WeightManageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry points of the host's feature modules. Modules not built into this app (cash, game, health, tool)
 * answer with the empty tab page.
 */
public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each accessor creates a new module on every call. The modules keep no state, so nothing
     * carries over between calls.
     */
    public TabModule tabModule() {
        return new TabModule();
    }

    public StepModule stepModule() {
        return new StepModule();
    }

    public CashModule cashModule() {
        return new CashModule();
    }

    public WeightModule weightModule() {
        return new WeightModule();
    }

    public GameModule gameModule() {
        return new GameModule();
    }

    public HealthModule healthModule() {
        return new HealthModule();
    }

    public ToolModule toolModule() {
        return new ToolModule();
    }

    public static class TabModule {
        /** Built-in tabs used when the server's list and the cache are missing: steps, welfare, call show, mine, wallpaper. */
        public List<MainTabBean> getLocalTabs() {
            List<MainTabBean> tabs = new ArrayList<>();
            // The arguments are type, id, url, title and index. Type-1 tabs carry an id and no
            // url, while type-2 tabs carry a route path and id 0. Index runs from 0 to 4 in list
            // order.
            tabs.add(tab(1, 7, null, "Steps", 0));
            tabs.add(tab(1, 0, null, "Welfare", 1));
            tabs.add(tab(2, 0, "/wallpaper/wxShowListFragment", "Call show", 2));
            tabs.add(tab(1, 3, null, "Mine", 3));
            tabs.add(tab(2, 0, "/wallpaper/wallpaperFragment", "Wallpaper", 4));
            return tabs;
        }

        /**
         * Only these five fields are set; every other field keeps the default of a new
         * MainTabBean.
         */
        private static MainTabBean tab(int type, int id, String url, String title, int index) {
            MainTabBean bean = new MainTabBean();
            bean.setType(type);
            bean.setId(id);
            bean.setUrl(url);
            bean.setTitle(title);
            bean.setIndex(index);
            return bean;
        }
    }

    public static class StepModule {
        /**
         * Returns a new fragment on every call, so two containers never share one instance.
         */
        public Fragment createStepTabFragment() {
            return new StepFragment();
        }
    }

    public static class CashModule {
        public Fragment createQuickCashFragment() {
            // Each cash method returns its own new EmptyFragment, so these tabs show a blank page.
            return new EmptyFragment();
        }

        public Fragment createRechargeFragment() {
            return new EmptyFragment();
        }

        public Fragment createCashTaskFragment() {
            return new EmptyFragment();
        }

        public Fragment createCashMineFragment() {
            return new EmptyFragment();
        }
    }

    public static class WeightModule {
        public Fragment createWeightFragment() {
            // Builds a real weight-management page, like the step module.
            return new WeightManageFragment();
        }
    }

    public static class GameModule {
        public Fragment createEntertainmentFragment() {
            // Both game fragments are blank EmptyFragment instances.
            return new EmptyFragment();
        }

        public Fragment createMiniGameFragment() {
            return new EmptyFragment();
        }
    }

    public static class HealthModule {
        public Fragment createSleepFragment() {
            // All three health fragments are blank EmptyFragment instances.
            return new EmptyFragment();
        }

        public Fragment createEasySleepFragment() {
            return new EmptyFragment();
        }

        public Fragment createDietFragment() {
            return new EmptyFragment();
        }
    }

    public static class ToolModule {
        public Fragment createToolFragment() {
            // The tool tab also gets a new EmptyFragment.
            return new EmptyFragment();
        }
    }
}
