/*
 * Serves one shared class tag as this event source's queue. Each instance copies the static tag
 * built from LoggerHolder's class, checking it in the constructor, and getQueue returns it.
 */
package app.layers;

import app.event.AppScope;
import app.event.base.EventSource;
import app.event.base.EventTypeId;
import app.event.key.ClassTag;

public final class LoggerHolder implements EventSource {

    /**
     * Built once when the class loads and shared by all instances.
     */
    public static final ClassTag defaultTag = new ClassTag(LoggerHolder.class);

    public final ClassTag tag;

    public LoggerHolder() {
        ClassTag classTag = defaultTag;
        // Fails early if the tag holds no event type id
        ((EventTypeId) classTag.value).getClass();
        this.tag = classTag;
    }

    @Override
    public final AppScope getQueue() {
        return this.tag;
    }
}
