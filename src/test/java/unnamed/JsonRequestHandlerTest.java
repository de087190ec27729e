/*
 * Runs JsonRequestHandler.load against a local AppServer and checks that the listener receives
 * exactly one error and no success. The server address is passed in through the server.url system
 * property before load is called. The main looper is then idled, so any callback posted to it runs
 * before the errors are read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestHandlerTest {

    // the project config request ends at the hidden header name, so load reports an error, never a result
    @Test
    public void loadDeliversTheFailedRequestToItsListener() throws Exception {
        // Port 0 picks a free port, and the property is set before load so the request can be
        // built against this server.
        System.setProperty("server.url", "http://127.0.0.1:" + AppServer.start(0) + "/");
        List<String> errors = new ArrayList<>();
        // The listener records each error message and fails the test if success is ever called.
        new JsonRequestHandler().load(Robolectric.buildActivity(Activity.class).setup().get(),
                new ResultListener<JSONObject>() {
                    @Override
                    public void success(JSONObject result) {
                        fail("no request reaches the server");
                    }

                    @Override
                    public void error(String message) {
                        errors.add(message);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        // Requires exactly one error, equal to the message StringDecoder.decode produces from its
        // argument.
        assertEquals(Collections.singletonList(StringDecoder.decode("")), errors);
    }
}
