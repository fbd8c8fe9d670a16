/*
 * Coroutine body that hands one boolean to ColorSchemeHolder.onColorSchemeMigrated and finishes
 * without suspending. create makes a new instance with the same holder and flag for each
 * continuation. invoke builds that instance and runs it with Unit.
 */
package app.ui.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.ui4.ColorSchemeHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PreferenceSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ColorSchemeHolder store;
    /**
     * Captured at construction and passed unchanged to the holder.
     */
    public final boolean enabled;

    public PreferenceSaver(ColorSchemeHolder colorSchemeHolder, boolean z, Continuation continuation) {
        super(2, continuation);
        this.store = colorSchemeHolder;
        this.enabled = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored, so only the holder, the flag and the continuation reach
        // the new instance.
        return new PreferenceSaver(this.store, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PreferenceSaver) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result, so the holder is not updated in that case.
        ResultKt.throwOnFailure($result);
        // setInverted: the holder's dark content of both bars (onColorSchemeMigrated, its one flag setter, which nothing else calls).
        this.store.onColorSchemeMigrated(this.enabled);
        return Unit.INSTANCE;
    }
}
