/*
 * Coroutine body that removes the "page" key from a navigation back-stack entry's arguments bundle
 * and finishes without suspending. invoke builds a fresh instance through create, bound to the
 * given continuation, and runs invokeSuspend on it at once.
 */
package app.flow13;

import android.os.Bundle;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.navigation.NavBackStackEntry;

public final class ClearPageArgumentEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavBackStackEntry savedState;

    public ClearPageArgumentEffect(NavBackStackEntry savedState, Continuation continuation) {
        super(2, continuation);
        this.savedState = savedState;
    }

    @Override  // app.coroutines5.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is ignored; only the captured entry is carried into the new instance.
        return new ClearPageArgumentEffect(this.savedState, continuation);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearPageArgumentEffect)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        // An entry without arguments is left as it is; otherwise later reads of this bundle no
        // longer find a page value.
        Bundle bundle = this.savedState.getArguments();
        if(bundle != null) {
            bundle.remove("page");
        }
        return Unit.INSTANCE;
    }
}
