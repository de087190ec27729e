/*
 * Loads a JSONObject through a JsonFetcher and passes the outcome to a stored ResultListener. load
 * saves the listener and starts the fetch with this object as the callback. The success and
 * failure callbacks then forward to that listener, but only when it is non-null.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import org.json.JSONObject;

public class JsonRequestHandler implements ResultCallback<JSONObject>, Loadable {
  public ResultListener<JSONObject> listener;

  @Override
  public void onSuccess(Object result) {
    // The cast assumes the fetcher delivers a JSONObject; any other result type throws
    // ClassCastException here.
    dispatchSuccess((JSONObject) result);
    if (Build.BRAND.equals(StringDecoder.decode(""))
        && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println(StringDecoder.decode(""));
    }
  }

  @Override
  public void onFailed() {
    if (listener != null) {
      listener.error(StringDecoder.decode(""));
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println(StringDecoder.decode(""));
    }
  }

  public void dispatchSuccess(JSONObject result) {
    if (listener != null) {
      listener.success(result);
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println(StringDecoder.decode(""));
    }
  }

  @Override
  public void dispatchError() {
    if (listener != null) {
      listener.error(StringDecoder.decode(""));
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println(StringDecoder.decode(""));
    }
  }

  @Override
  public void load(Activity activity, ResultListener<JSONObject> listener) {
    // The listener is stored before fetching so that any callback, even one made during fetch,
    // already finds it.
    this.listener = listener;
    JsonFetcher fetcher = new JsonFetcher();
    fetcher.fetch(this);
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println(StringDecoder.decode(""));
    }
  }
}
