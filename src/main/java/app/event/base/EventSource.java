/*
 * Event source that exposes its AppScope; all implementers share EventHub.INSTANCE.
 */
package app.event.base;

import app.event.AppScope;

public interface EventSource {
    public static final EventHub hub = EventHub.INSTANCE;

    AppScope getQueue();
}
