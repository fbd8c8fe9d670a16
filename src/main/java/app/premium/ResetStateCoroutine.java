/*
 * Coroutine body that clears a Compose MutableState to null when a flag captured at construction
 * is true and otherwise leaves it as it is; it completes in one step without suspending.
 */
package app.premium;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $animInRange;
    public final androidx.compose.runtime.MutableState $value;

    public ResetStateCoroutine(boolean z, androidx.compose.runtime.MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$animInRange = z;
        this.$value = mutableState2;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        // Each new instance keeps the same flag and state object, so running several of them
        // clears the same state.
        return new ResetStateCoroutine(this.$animInRange, this.$value, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, and the body always runs with Unit as its resume value.
        return ((ResetStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // With $animInRange false the state keeps whatever value it had; with true it is set to
        // null, even if it already was null.
        if (this.$animInRange) {
            this.$value.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
