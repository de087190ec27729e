/*
 * Sends one GET request for the my-view pop-ups A/B test setting through RequestClient, asking for
 * the reply as ABTestMyViewPopUpsInfo and passing the caller's callback along.
 */
package unnamed;

import com.blizzard.tool.network.response.IResponse;
import com.renrilin.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;

/** A/B test settings from the app's server. */
public final class AbTestRequest {
    public static final String PATH_MY_VIEW_POPUPS = "api/abtest/my-view-popups";

    /**
     * Private constructor: the class only offers its static request method.
     */
    private AbTestRequest() {
    }

    public static void requestMyViewPopUps(IResponse<ABTestMyViewPopUpsInfo> callback) {
        RequestClient.send(new RequestInfo(RequestInfo.GET, PATH_MY_VIEW_POPUPS), ABTestMyViewPopUpsInfo.class, callback);
    }
}
