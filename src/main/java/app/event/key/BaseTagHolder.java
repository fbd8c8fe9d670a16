/*
 * Abstract event source base that exposes one shared class-keyed tag.
 */
package app.event.key;

import app.event.base.EventSource;

public abstract class BaseTagHolder implements EventSource {
    public static final ClassTag TAG = new ClassTag(BaseTagHolder.class);
}
