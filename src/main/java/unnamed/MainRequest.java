/*
 * Holds the main screen's request helpers. Each one builds a RequestInfo from a method and a
 * relative path, then passes RequestClient the type to decode the response into.
 */
package unnamed;

import com.alibaba.fastjson.TypeReference;
import com.blizzard.tool.network.response.IResponse;
import com.renrilin.stepaward.base.bean.MainTabBean;
import com.renrilin.stepaward.business.net.bean.guide.GuideRewardInfo;

import java.util.List;

/** The main screen's requests to the app's server. */
public final class MainRequest {
    public static final String PATH_GUIDE_REWARD = "api/main/guide-reward";
    public static final String PATH_TABS = "api/main/tabs";
    public static final String PATH_MINE_TAB = "api/main/mine-tab";

    private MainRequest() {
    }

    public static void requestGuideReward(IResponse<GuideRewardInfo> callback) {
        // A POST whose response is decoded as a GuideRewardInfo.
        RequestClient.send(new RequestInfo(RequestInfo.POST, PATH_GUIDE_REWARD), GuideRewardInfo.class, callback);
    }

    public static void requestMainTabs(IResponse<List<MainTabBean>> callback) {
        // A generic List type cannot be written as a class literal. The anonymous TypeReference
        // subclass captures List<MainTabBean> as a Type that fastjson can decode into.
        RequestClient.send(new RequestInfo(RequestInfo.GET, PATH_TABS),
                new TypeReference<List<MainTabBean>>() {
                }.getType(), callback);
    }

    public static void requestMineTabConfig(IResponse<Integer> callback) {
        // The mine-tab response is decoded as a single Integer.
        RequestClient.send(new RequestInfo(RequestInfo.GET, PATH_MINE_TAB), Integer.class, callback);
    }
}
