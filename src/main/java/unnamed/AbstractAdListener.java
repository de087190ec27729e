package unnamed;

/**
 * Ad source listener to subclass; every event is optional.
 */
public abstract class AbstractAdListener implements AdEventListener {
}
