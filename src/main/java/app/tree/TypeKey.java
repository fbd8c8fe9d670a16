/*
 * Scope key made from a Class; STAGE_CLASS_KEY is keyed by HasStageKey.
 */
package app.tree;

import app.event.AppScope;

public final class TypeKey extends AppScope {

    public TypeKey(Class<?> _type) {
        super(_type);
    }

    public static final TypeKey STAGE_CLASS_KEY = new TypeKey(HasStageKey.class);
}
