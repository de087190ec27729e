/*
 * Wraps the default EventBus with a single shared instance whose register and unregister first ask
 * whether the subscriber is registered. Repeated or unmatched calls therefore do nothing instead
 * of throwing.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers on the default event bus, at most once each.
 */
public class BusHelper {
    private static final BusHelper INSTANCE = new BusHelper();

    public static BusHelper getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // EventBus throws when a subscriber is registered twice, so the check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
