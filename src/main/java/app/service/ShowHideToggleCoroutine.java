/*
 * Coroutine that moves MainActivity's splash visibility from Showing to Hiding and leaves every
 * other state as it was. invoke creates a new instance for the continuation and runs it once. The
 * update uses a compare-and-set loop on the shared showingState flow, so concurrent writers are
 * not overwritten.
 */
package app.service;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import splashstate.SplashVisibility;

import com.landetia.android.app.presentation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ShowHideToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ShowHideToggleCoroutine(MainActivity mainActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override // app.coroutines5.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowHideToggleCoroutine(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowHideToggleCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines5.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        SplashVisibility visibility;
        Object value;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.activity.showingState;
        // Atomically move a showing state to hiding; other states are left unchanged
        do {
            value = mutableStateFlow.getValue();
            visibility = (SplashVisibility) value;
            if (visibility == SplashVisibility.Showing) {
                visibility = SplashVisibility.Hiding;
            }
        } while (!mutableStateFlow.compareAndSet(value, visibility));
        return Unit.INSTANCE;
    }
}
