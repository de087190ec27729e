package unnamed;

import android.app.Activity;

import org.json.JSONObject;

/** Something that loads a JSON object for an activity and reports to a listener. */
public interface Loadable {
    void load(Activity activity, ResultListener<JSONObject> listener);

    void dispatchError();
}
