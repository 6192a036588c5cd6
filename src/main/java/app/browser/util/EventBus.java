package app.browser.util;

public class EventBus {
    public static void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
