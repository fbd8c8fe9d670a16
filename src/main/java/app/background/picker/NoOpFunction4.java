/*
 * Four-argument suspend lambda that does no work and always returns null. invoke checks the first
 * three arguments by casting them to String. It then runs a new instance against the given
 * continuation and ignores that result.
 */
package app.background.picker;

import kotlin.Unit;

public final class NoOpFunction4 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        // These casts throw ClassCastException for non-null arguments that are not Strings.
        final String s = (String) o;
        final String s2 = (String) o2;
        final String s3 = (String) o3;
        final kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o4;
        new NoOpFunction4(4, continuation).invokeSuspend(Unit.INSTANCE);
        // null is returned even when the inner invokeSuspend also gives null.
        return null;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        // A failed resume value is rethrown by throwOnFailure; otherwise the result is null.
        return null;
    }

    public NoOpFunction4(final int n, final kotlin.coroutines.Continuation continuation) {
        super(n, continuation);
    }
}
