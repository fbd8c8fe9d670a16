/*
 * A stateless Repeat variant used through its INSTANCE singleton. Equality is only a type test,
 * and the hash and text are constants. Its serializer sits behind a lazy holder that is created
 * when the class loads and read through getValue on each serializer call.
 */
package animation3;

import app.flow13.ConstantProvider;

import app.util3.Lazy;
import app.util3.LazyKt;
import app.util3.LazyThreadSafetyMode;

import hm.KSerializer;
import hm.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class Never implements Repeat {

    @NotNull
    public static final Never INSTANCE = new Never();

    /**
     * Held as Object and cast back to Lazy in serializer(); ConstantProvider(2) is the provider
     * that supplies the lazy value.
     */
    public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConstantProvider(2));

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Never)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed constant, so every Never, each equal to the others by the type test, shares one
        // hash.
        return 66583892;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) cachedSerializer).getValue();
    }

    @Override
    public final String toString() {
        return "Never";
    }
}
