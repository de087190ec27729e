package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blizzard.tool.network.response.IResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends a {@link RequestInfo} through one shared {@link BaseHttpClient}. The server answers
 * {"code":200,"msg":..,"data":..}; data, parsed to the given type (String: its JSON text), goes to
 * IResponse.onSuccess, any other code or a network error to onFailure(code, msg), on the main thread.
 */
public abstract class RequestClient {
    public static final int CODE_OK = 200;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static BaseHttpClient client;

    private static synchronized BaseHttpClient client() {
        if (client == null) {
            client = new BaseHttpClient() {
            };
        }
        return client;
    }

    // The request's own headers, added to the common ones
    public HashMap<String, String> buildHeaders(HashMap<String, String> headers) {
        return headers == null ? new HashMap<>() : new HashMap<>(headers);
    }

    @SuppressWarnings("unchecked")
    public static <T> void send(RequestInfo request, Type type, IResponse<T> callback) {
        BaseHttpClient http = client();
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(request.getUrl());
            http.applyRequestBody(builder, request);
            http.addHeaders(builder, request);
        } catch (RuntimeException e) {
            // a request OkHttp refuses to build (bad server.url, bad header) fails like a network error
            fail(callback, "-1", String.valueOf(e.getMessage()));
            return;
        }
        http.httpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, "-1", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    JSONObject envelope = JSON.parseObject(body.string());
                    int code = envelope.getIntValue("code");
                    if (!response.isSuccessful() || code != CODE_OK) {
                        fail(callback, String.valueOf(code), envelope.getString("msg"));
                        return;
                    }
                    String data = envelope.getString("data");
                    T result = type == String.class || data == null ? (T) data : JSON.parseObject(data, type);
                    MAIN.post(() -> callback.onSuccess(result));
                } catch (IOException | RuntimeException e) {
                    fail(callback, String.valueOf(response.code()), String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static void fail(IResponse<?> callback, String code, String msg) {
        MAIN.post(() -> callback.onFailure(code, msg));
    }
}
