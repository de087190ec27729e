/*
 * Starts AppServer once on a free port and checks its wallpaper paging over real HTTP. The start
 * method builds the base URL from the returned port and AppServer.PAGE. get then opens one
 * connection per query, asserts the HTTP status and parses the JSON body. The tests read either
 * its data object or its error code.
 */
package server;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The server's paging edges, over HTTP. Category 1 holds 25 wallpapers: pages of 20 are 20, 5, then none. */
public class AppServerTest {
    private static String base;

    @BeforeClass
    public static void start() throws IOException {
        // Port 0 lets the system choose a free port, and start returns the one it bound, so the
        // base URL can only be built after the call.
        base = "http://127.0.0.1:" + AppServer.start(0) + AppServer.PAGE;
    }

    private static JSONObject get(String query, int status) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + query).openConnection();
        assertEquals(status, connection.getResponseCode());
        // HttpURLConnection.getInputStream throws for statuses of 400 and up, so error bodies have
        // to be read from the error stream instead.
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), UTF_8));
        }
    }

    @Test
    public void lastPageHoldsTheRestAndAPagePastTheEndIsEmpty() throws IOException {
        JSONObject last = get("?categoryId=1&page=2&size=20", 200).getJSONObject("data");
        assertEquals(5, last.getJSONArray("records").size());
        assertEquals(25, last.getIntValue("total"));
        // 25 records at 20 per page round up to 2 pages.
        assertEquals(2, last.getIntValue("pages"));
        JSONObject past = get("?categoryId=1&page=3&size=20", 200).getJSONObject("data");
        // Page 3 would begin after offset (3 - 1) * 20 = 40, which is past the 25 records, so the
        // list comes back empty while total still reports 25.
        assertTrue(past.getJSONArray("records").isEmpty());
        assertEquals(25, past.getIntValue("total"));
    }

    @Test
    public void unknownCategoryOrBadPageGetsAnErrorStatus() throws IOException {
        // In both cases the body's code field repeats the HTTP status that get already asserted.
        assertEquals(404, get("?categoryId=99&page=1&size=20", 404).getIntValue("code"));
        assertEquals(400, get("?categoryId=1&page=0&size=20", 400).getIntValue("code"));
    }
}
