/*
 * Coroutine body that fires a completion callback once a Lottie animation has a loaded composition
 * and its progress has reached the end. It checks once per launch and never suspends, so the
 * condition is checked again only when the body is launched again.
 */
package app.onboarding.analyzing2;

import com.airbnb.lottie.compose.LottieAnimationState;
import com.airbnb.lottie.compose.LottieCompositionResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AnimationEndCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LottieCompositionResult progressState;
    public final Function0 onFinished;
    public final LottieAnimationState isAnimatingState;

    public AnimationEndCoroutine(LottieCompositionResult compositionResult, Function0 function0, LottieAnimationState progress, Continuation continuation) {
        super(2, continuation);
        this.progressState = compositionResult;
        this.onFinished = function0;
        this.isAnimatingState = progress;
    }

    /**
     * Each launch builds a fresh instance that carries the same three captured values and the new
     * continuation.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new AnimationEndCoroutine(this.progressState, this.onFinished, this.isAnimatingState, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((AnimationEndCoroutine)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Despite the names, progressState holds the composition result and isAnimatingState holds
        // the animation state. The callback fires only when the result's value is non-null and the
        // state's value, read as a number, is at least 1.0, so a progress of 0.99 does nothing.
        if (progressState.getValue() != null && ((Number) isAnimatingState.getValue()).floatValue() >= 1.0f) {
            onFinished.invoke();
        }
        return Unit.INSTANCE;
    }
}
