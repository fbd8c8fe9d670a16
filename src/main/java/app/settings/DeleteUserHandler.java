/*
 * Suspend lambda over a Sink for the delete-user settings effect. invoke casts the argument to
 * Sink, creates a fresh instance holding it, and runs that instance's body at once with Unit. The
 * body rethrows a failed result and then throws kotlin.NotImplementedError, so invoke never
 * returns normally.
 */
package app.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.reel.sink.Sink;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteUserHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches Function2. The argument is stored in value so that the new instance's
        // body can read it as the Sink.
        DeleteUserHandler deleteUserHandler = new DeleteUserHandler(2, continuation);
        deleteUserHandler.value = obj;
        return deleteUserHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-Sink argument fails this cast before any instance is created.
        DeleteUserHandler deleteUserHandler = (DeleteUserHandler) create((Sink) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs directly on the calling thread rather than through a dispatcher.
        deleteUserHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Sink sink = (Sink) this.value;
        throw new kotlin.NotImplementedError("An operation is not implemented: SettingsEffect.DeleteUser");
    }

    public DeleteUserHandler(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
