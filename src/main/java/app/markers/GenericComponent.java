/*
 * A TypedScope subclass keyed by whatever Class its caller passes in.
 */
package app.markers;

import app.wrap.TypedScope;

public final class GenericComponent extends TypedScope {
    public GenericComponent(Class clazz) {
        super(clazz);
    }
}
