/*
 * Sends a GET to the project config path, parses the string body into a JSONObject and calls the
 * callback exactly once, with success or failure.
 */
package unnamed;

import com.blizzard.tool.network.response.IResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches the project config from the app's server as a JSONObject. */
public class JsonFetcher {
    public void fetch(ResultCallback<JSONObject> callback) {
        RequestClient.send(new RequestInfo(RequestInfo.GET, ProjectConfigLoader.PATH), String.class, new IResponse<String>() {
            @Override
            public void onSuccess(String data) {
                JSONObject config;
                try {
                    // A null body is replaced before parsing. Any body that is not a JSON object,
                    // such as a JSON array, throws and ends in onFailed.
                    config = new JSONObject(data == null ? "" : data);
                } catch (JSONException e) {
                    callback.onFailed();
                    return;
                }
                // onSuccess runs outside the try, so a JSONException thrown inside the callback is
                // not turned into onFailed.
                callback.onSuccess(config);
            }

            @Override
            public void onFailure(String code, String msg) {
                // The server's code and message are dropped; the callback learns only that the
                // request failed.
                callback.onFailed();
            }
        });
    }
}
