/*
 * Two-argument suspend lambda that sets the captured Compose MutableState to null and completes
 * without suspending. create copies only the captured state into a fresh instance, and invoke
 * builds that instance and runs it at once with Unit.
 */
package app.editor;

import app.analytics.events2.OpacityApplied;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


public final class ClearSelectionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState selection;

    public ClearSelectionAction(androidx.compose.runtime.MutableState selection, Continuation completion) {
        super(2, completion);
        this.selection = selection;
    }

    @Override
    public final Continuation create(Object other, Continuation continuation) {
        return new ClearSelectionAction(this.selection, continuation);
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        // The OpacityApplied argument is cast but not stored by create, so the selection is
        // cleared whatever the value holds.
        return ((ClearSelectionAction)this.create((OpacityApplied)value, (Continuation)cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so the selection stays as it was in that case.
        ResultKt.throwOnFailure(result);
        this.selection.setValue(null);
        return Unit.INSTANCE;
    }
}
