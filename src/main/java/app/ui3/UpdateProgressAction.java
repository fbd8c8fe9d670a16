/*
 * Coroutine body that computes a float from a fixed elapsed value plus the current duration and
 * count states. It then writes the result into the float state held in density. Both states are
 * read when the body runs, not when it is created, so the latest values are used.
 */
package app.ui3;



import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.media6.TimeFormats;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class UpdateProgressAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableFloatState density;
    /**
     * Captured at construction and copied by create, so every run of this instance uses the same
     * elapsed value.
     */
    public final long elapsed;
    public final androidx.compose.runtime.MutableState duration;
    public final androidx.compose.runtime.MutableState count;

    public UpdateProgressAction(androidx.compose.runtime.MutableFloatState densityScope, long j, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState22, Continuation continuation) {
        super(2, continuation);
        this.density = densityScope;
        this.elapsed = j;
        this.duration = mutableState2;
        this.count = mutableState22;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateProgressAction(this.density, this.elapsed, this.duration, this.count, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy for the continuation and runs it immediately with Unit.
        return ((UpdateProgressAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Non-positive duration and count fall back to 1.
        long longValue = ((Number) this.duration.getValue()).longValue();
        Long boxedDuration = Long.valueOf(longValue);
        if (!(boxedDuration.longValue() > 0)) {
            boxedDuration = null;
        }
        // For example, duration 0 and count -3 reach scalePosition as 1 and 1, while duration 500
        // passes through unchanged.
        long safeDuration = boxedDuration != null ? boxedDuration.longValue() : 1L;
        // A Long count is narrowed by intValue before the positive check.
        int intValue = ((Number) this.count.getValue()).intValue();
        Integer valueOf = Integer.valueOf(intValue);
        if (!(valueOf.intValue() > 0)) {
            valueOf = null;
        }
        if (valueOf != null) {
            intValue = valueOf.intValue();
        } else {
            intValue = 1;
        }
        // elapsed goes to scalePosition unchanged; only duration and count are clamped.
        float ratioToFloat = TimeFormats.scalePosition(this.elapsed, safeDuration, intValue);
        androidx.compose.runtime.MutableFloatState densityScope = this.density;
        // The state is written once per run, with no suspension before the write.
        densityScope.setFloatValue(ratioToFloat);
        return Unit.INSTANCE;
    }
}
