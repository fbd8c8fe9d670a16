/*
 * An AppScope keyed by a Class; ViewPortChanged returns one as its queue.
 */
package app.gesture;

import app.event.AppScope;

public final class EventTypeKey extends AppScope {
    public EventTypeKey(
            Class type
    ) {
        super(type);
    }
}
