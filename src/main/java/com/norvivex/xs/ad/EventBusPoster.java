/*
 * Each post method sends a new, field-less event object on the default EventBus. Subscribers react
 * to the event's class alone, since the objects carry no data.
 */
package com.norvivex.xs.ad;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the app's small EventBus events.
 */
public class EventBusPoster {

    public static class RefreshCollectionEvent {
    }

    public static class OpenDrawerEvent {
    }

    public static void postRefreshCollectionList() {
        EventBus.getDefault().post(new RefreshCollectionEvent());
    }

    public static void postOpenDrawer() {
        EventBus.getDefault().post(new OpenDrawerEvent());
    }
}
