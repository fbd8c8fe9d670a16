/*
 * Interface that extends SizedIterable and exposes TypeRef.INSTANCE as the constant TYPE_REF.
 */
package app.animation2;

import app.wrap.SizedIterable;

public interface TypeRefHolder extends SizedIterable {
    TypeRef TYPE_REF = TypeRef.INSTANCE;
}
