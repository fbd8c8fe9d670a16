/*
 * Event carrying a viewport int array. Every instance reports the static EventTypeKey TYPE as its
 * queue, and equality, hashing and text compare the array through ViewPort helpers.
 */
package app.gesture;

import app.event.AppScope;
import app.event.base.EventSource;
import strings.HashUtils;
import gl.ViewPort;

public final class ViewPortChanged implements EventSource {
    public ViewPortChanged(int[] viewPort) {
        // The array is stored as passed, so later writes to it alter this event's equality and
        // hash.
        this.viewPort = viewPort;
    }
    @Override
    public AppScope getQueue() {
        return TYPE;
    }

    public static final EventTypeKey TYPE = new EventTypeKey(ViewPortChanged.class);
    public final int[] viewPort;



    @Override
    public boolean equals(Object obj) {
        return obj instanceof ViewPortChanged && ViewPort.sameInner(this.viewPort, ((ViewPortChanged) obj).viewPort);
    }

    @Override
    public int hashCode() {
        return ViewPort.hashInner(viewPort);
    }

    @Override
    public String toString() {
        return HashUtils.concat("ViewPortChanged(viewPort=", ViewPort.formatInner(viewPort), ")");
    }
}
