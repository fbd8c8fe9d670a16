/*
 * App scope keyed by a class, used as a fixed event-source tag.
 */
package app.event.key;

import app.event.AppScope;

public final class ClassTag extends AppScope {
    public ClassTag(Class cls) {
        super(cls);
    }
}
