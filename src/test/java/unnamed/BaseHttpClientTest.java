/*
 * Checks how BaseHttpClient.applyRequestBody maps a RequestInfo method code onto an OkHttp request
 * builder. build makes a request to a local URL with two params, and the tests read back the
 * request's verb and body. Code 1 gives a GET with no body. Codes 2 to 5 give POST, PUT, DELETE
 * and PATCH, each with the params as a JSON object nested under a single top-level key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class BaseHttpClientTest {
    /**
     * The anonymous subclass adds nothing, so the test exercises applyRequestBody exactly as it is
     * inherited.
     */
    private final BaseHttpClient client = new BaseHttpClient() {
    };

    private Request build(int method) {
        Request.Builder builder = new Request.Builder().url("http://127.0.0.1/");
        client.applyRequestBody(builder, new RequestInfo(method, "x").param("type", 3).param("summary", "s"));
        return builder.build();
    }

    @Test
    public void method1BuildsNoBody() {
        Request request = build(1);
        assertEquals("GET", request.method());
        assertNull(request.body());
    }

    @Test
    public void methods2To5SendTheParamsWrappedUnderOneKey() throws Exception {
        String[] verbs = {"POST", "PUT", "DELETE", "PATCH"};
        for (int method = 2; method <= 5; method++) {
            Request request = build(method);
            // verbs is indexed from code 2, so method - 2 maps code 2 to POST and code 5 to PATCH.
            assertEquals(verbs[method - 2], request.method());
            Buffer body = new Buffer();
            request.body().writeTo(body);
            JSONObject wrapped = new JSONObject(body.readUtf8());
            assertEquals(1, wrapped.length());
            // The name of the wrapping key is not asserted; the test takes whichever single key is
            // present.
            JSONObject params = wrapped.getJSONObject(wrapped.keys().next());
            assertEquals(2, params.length());
            assertEquals(3, params.getInt("type"));
            assertEquals("s", params.getString("summary"));
        }
    }
}
