/*
 * Callback that completes a CompletableDeferred with a value chosen by kind and then returns Unit.
 */
package app.flow2;

import app.editor.action.ValueSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableDeferred;

public final class CompleteAction implements Function0<Unit> {
    public final int kind;
    public final CompletableDeferred deferred;

    public CompleteAction(CompletableDeferred deferred, int kind) {
        this.kind = kind;
        this.deferred = deferred;
    }

    /**
     * Kind chooses the completion value: 0 a new ValueSupplier(2), 1 true, 2 false, any
     * other kind null.
     */
    @Override
    public final Unit invoke() {
        // complete only takes effect while the deferred is not yet done. Later calls return false,
        // which is ignored here, so the first value stays.
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 builds a new ValueSupplier on each invoke.
                    ValueSupplier supplier = new ValueSupplier(2);
                    this.deferred.complete(supplier);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.deferred.complete(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    this.deferred.complete(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            // The default covers negative kinds and anything above 2, completing with null rather
            // than failing.
            default:
                {
                    this.deferred.complete(null);
                    return Unit.INSTANCE;
                }
        }
    }
}
