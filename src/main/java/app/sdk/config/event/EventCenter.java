package app.sdk.config.event;

import de.greenrobot.event.EventBus;

/**
 * Posts the SDK parts' events (a type and its data) on the app-wide event bus.
 */
public class EventCenter {

    private static final EventCenter INSTANCE = new EventCenter();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Every type goes out as one Event class, so subscribers of Event get all types and filter by
     * type.
     */
    public void postEvent(int type, Object data) {
        EventBus.getDefault().post(new Event(type, data));
    }

    public static class Event {
        public final int type;
        public final Object data;

        public Event(int type, Object data) {
            this.type = type;
            this.data = data;
        }
    }
}
