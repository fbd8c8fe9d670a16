/*
 * Passes the given Class straight to the TypedScope constructor and adds nothing else.
 */
package glview;

import app.wrap.TypedScope;

public final class ClassTypeHolder extends TypedScope {
    public ClassTypeHolder(Class cls) {
        super(cls);
    }
}
