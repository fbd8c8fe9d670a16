/*
 * Runs a one-shot completion step that marks loading as done and calls onDone, returning Unit
 * without suspending. Each call to invoke builds a fresh instance on the supplied continuation
 * with the same phase and runs it at once, so the captured state and callback are shared between
 * copies. Phases 0 and 1 treat loadingState as holding a Pair and set one of its slots to TRUE;
 * phase 2 treats it as holding a Boolean.
 */
package app.pipeline;

import compose.MutableState2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function3;

public final class LoadingFlagSetter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Selects the branch in both invoke and invokeSuspend; 0 and 1 target a Pair slot, 2 and any
     * other value a plain Boolean.
     */
    public final int phase;
    public final MutableState2 loadingState;
    public final Function0 onDone;

    /**
     * Defaults phase to 2, the Boolean variant.
     */
    public LoadingFlagSetter(MutableState2 loadingState, Function0 onDone, kotlin.coroutines.Continuation continuation) {
        super(3, continuation);
        this.phase = 2;
        this.onDone = onDone;
        this.loadingState = loadingState;
    }

    public LoadingFlagSetter(MutableState2 loadingState, Function0 onDone, kotlin.coroutines.Continuation continuation, int phase) {
        super(3, continuation);
        this.phase = phase;
        this.loadingState = loadingState;
        this.onDone = onDone;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        switch (phase) {
            case 0:
                CoroutineScope scope0 = (CoroutineScope) p1;
                // Casting p2 makes a wrong argument type fail here, before any state changes.
                long position0 = ((l0.c_2) p2).a;
                kotlin.coroutines.Continuation continuation0 = (kotlin.coroutines.Continuation) p3;
                LoadingFlagSetter cont0 = new LoadingFlagSetter(loadingState, onDone, continuation0, 0);
                return cont0.invokeSuspend(Unit.INSTANCE);

            case 1:
                CoroutineScope scope1 = (CoroutineScope) p1;
                long position1 = ((l0.c_2) p2).a;
                kotlin.coroutines.Continuation continuation1 = (kotlin.coroutines.Continuation) p3;
                LoadingFlagSetter cont1 = new LoadingFlagSetter(loadingState, onDone, continuation1, 1);
                return cont1.invokeSuspend(Unit.INSTANCE);

            case 2:
            default:
                CoroutineScope scope2 = (CoroutineScope) p1;
                long position2 = ((l0.c_2) p2).a;
                kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) p3;
                LoadingFlagSetter cont2 = new LoadingFlagSetter(loadingState, onDone, continuation2);
                return cont2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (phase) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended0 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed result is a failure, so a failed continuation never
                // flips the flag.
                kotlin.ResultKt.throwOnFailure(result);
                // Passes the current pair with TRUE in the first slot, null in the second and 2;
                // phase 1 mirrors this with the slots swapped and 1.
                loadingState.setValue(Pair.a((Pair) loadingState.getValue(), Boolean.TRUE, null, 2));
                onDone.invoke();
                return Unit.INSTANCE;

            case 1:
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended1 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                loadingState.setValue(Pair.a((Pair) loadingState.getValue(), null, Boolean.TRUE, 1));
                onDone.invoke();
                return Unit.INSTANCE;

            case 2:
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // Unlike phases 0 and 1, onDone runs before the state is set, so if it reads
                // loadingState it still sees the old value.
                onDone.invoke();
                loadingState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
