/*
 * A one-step coroutine body that pushes DecodeOptions.INSTANCE into the Sink held by a Compose
 * MutableState. create makes a copy bound to the new continuation, and invoke runs that copy
 * immediately. The body reads the state when it runs, so it uses whatever Sink the state holds at
 * that moment.
 */
package app.gallery;

import app.reel.sink.Sink;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OpenDialogAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState dialogState;

    public OpenDialogAction(final androidx.compose.runtime.MutableState dialogState, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.dialogState = dialogState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new OpenDialogAction(this.dialogState, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((OpenDialogAction) this.create((CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure is rethrown first; the state's value must be a Sink or the cast throws.
        kotlin.ResultKt.throwOnFailure(o);
        ((Sink) this.dialogState.getValue()).invoke(DecodeOptions.INSTANCE);
        return Unit.INSTANCE;
    }
}
