/*
 * Event source whose queue is one static class tag, so every instance reports the same scope.
 */
package app.event.key;

import app.event.AppScope;
import app.event.base.EventSource;

public final class TagHolder implements EventSource {
    public static final ClassTag TAG = new ClassTag(TagHolder.class);
    public final ClassTag tag = TagHolder.TAG;

    @Override
    public final AppScope getQueue() {
        return this.tag;
    }
}
