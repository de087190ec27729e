package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/** One request to the app's server: method (1 GET, 2 POST, 3 PUT, 4 DELETE, 5 PATCH), path, params, headers. */
public class RequestInfo {
    public static final int GET = 1;
    public static final int POST = 2;

    private final int method;
    private final String path;
    private final HashMap<String, Object> params = new HashMap<>();
    private final HashMap<String, String> headers = new HashMap<>();

    public RequestInfo(int method, String path) {
        this.method = method;
        this.path = path;
    }

    public RequestInfo param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public int getMethod() {
        return method;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    // The server address is read for each request; a GET carries its params in the query
    public String getUrl() {
        HttpUrl.Builder url = HttpUrl.get(DebugConfig.getServerUrl() + path).newBuilder();
        if (method == GET) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return url.build().toString();
    }
}
