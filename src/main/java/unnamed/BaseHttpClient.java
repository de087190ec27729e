/*
 * Builds one OkHttp client per instance and prepares requests for it. Request params are nested as
 * JSON under a single fixed key and sent as the body for non-GET methods. Common headers built
 * from the application context are merged with per-request headers into one JSON header value.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHttpClient extends RequestClient {
    public final OkHttpClient httpClient;

    public BaseHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The interceptor is built either way but attached only when DebugConfig.isLogEnabled() is
        // true at construction, so the choice is fixed for this client's whole life.
        if (DebugConfig.isLogEnabled()) {
            builder.addNetworkInterceptor(logInterceptor);
        }
        this.httpClient = builder.build();
    }

    public JSONObject wrapParams(HashMap<String, Object> params) {
        JSONObject bodyParams = new JSONObject();
        // Null params give an empty inner object. A key whose put throws is printed and skipped
        // while the rest still go in, so {a=1} ends up as a single outer entry holding {"a":1}.
        if (params != null) {
            for (String paramKey : params.keySet()) {
                try {
                    bodyParams.put(paramKey, params.get(paramKey));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), bodyParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    // method 1 sends no body; 2 to 5 send it as POST, PUT, DELETE and PATCH
    public void applyRequestBody(okhttp3.Request.Builder builder, RequestInfo request) {
        if (request.getMethod() != RequestInfo.GET) {
            // Any code outside GET, POST and 3 to 5 still builds the body but leaves the builder
            // without one.
            RequestBody postBody = RequestBody.create(wrapParams(request.getParams()).toString(),
                    MediaType.parse(StringDecoder.decode("")));
            if (request.getMethod() == RequestInfo.POST) {
                builder.post(postBody);
            } else if (request.getMethod() == 3) {
                builder.put(postBody);
            } else if (request.getMethod() == 4) {
                builder.delete(postBody);
            } else if (request.getMethod() == 5) {
                builder.patch(postBody);
            }
        }
    }

    public void addHeaders(okhttp3.Request.Builder builder, RequestInfo request) {
        JSONObject headerJSONObject = CommonHeaders.build(Utils.getApp());
        // Per-request entries overwrite common entries of the same name, because JSONObject.put
        // replaces them; a null map leaves the common headers as they are.
        HashMap<String, String> headers = buildHeaders(request.getHeaders());
        if (headers != null) {
            for (String headerKey : headers.keySet()) {
                try {
                    headerJSONObject.put(headerKey, headers.get(headerKey));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        String signData = headerJSONObject.toString();
        String headerName = StringDecoder.decode("");
        builder.addHeader(headerName, signData);
    }
}
