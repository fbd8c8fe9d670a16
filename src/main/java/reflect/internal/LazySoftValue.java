/*
 * Lazily computes a value through initializer and caches it behind a SoftReference. The garbage
 * collector may clear the cache, after which the next invoke recomputes it. A null result is
 * stored as the NULL sentinel, so a cached null differs from a cleared reference. A non-null
 * declaration given to the constructor seeds the cache.
 */
package reflect.internal;

import descriptors.DeclarationModel;

import java.lang.ref.SoftReference;

import kotlin.jvm.functions.Function0;

public final class LazySoftValue extends LazyValueBase implements Function0 {
    public volatile SoftReference cachedValue = null;
    public final Function0 initializer;

    public LazySoftValue(DeclarationModel declaration, Function0 function0) {
        if (function0 == null) {
            throw new IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal.<init> must not be null");
        }
        this.initializer = function0;
        if (declaration != null) {
            this.cachedValue = new SoftReference(declaration);
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SoftReference softReference = this.cachedValue;
        Object sentinel = LazyValueBase.NULL;
        if (softReference != null) {
            Object cached = softReference.get();
            if (cached != null) {
                // The sentinel is turned back into null, so the initializer is not rerun for a
                // known null result.
                return cached == sentinel ? null : cached;
            }
        }
        // No lock is taken, so concurrent callers may each run the initializer; the last write to
        // the volatile field wins.
        Object computed = this.initializer.invoke();
        this.cachedValue = new SoftReference(computed != null ? computed : sentinel);
        return computed;
    }
}
