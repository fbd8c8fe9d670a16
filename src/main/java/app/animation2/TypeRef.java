/*
 * Holds a single shared TypeRef, built by passing the TypeRefHolder class object up to TypedScope.
 */
package app.animation2;

import app.wrap.TypedScope;

public final class TypeRef extends TypedScope {

    public static final TypeRef INSTANCE
            = new TypeRef(TypeRefHolder.class);

    public TypeRef(Class anonymousClass) {
        super(anonymousClass);
    }

}
