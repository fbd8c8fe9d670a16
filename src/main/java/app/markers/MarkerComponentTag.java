/*
 * A single TypedScope keyed by MarkerComponent.class, which implementors reach through
 * MarkerComponent.TAG.
 */
package app.markers;

import app.wrap.TypedScope;

public final class MarkerComponentTag extends TypedScope {
    public static final MarkerComponentTag INSTANCE = new MarkerComponentTag(MarkerComponent.class);

    public MarkerComponentTag(Class clazz) {
        super(clazz);
    }
}
