/*
 * Suspendable two-argument lambda bound to a SingleAnimationController that reports whether a
 * stored duration check holds. invoke unboxes its first argument, create builds a fresh instance
 * and copies that value into its duration field, and invokeSuspend feeds that field and the
 * owner's elapsed mark value to d, returning at once without suspending.
 */
package animation2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.time.Duration;

public final class PlayUntilCheck extends SuspendLambda implements Function2<Object, Object, Object>
{
	/**
	 * Set only by create, and holds the raw duration this instance tests.
	 */
	public long duration;
	public final SingleAnimationController owner;
	
	public PlayUntilCheck(final SingleAnimationController owner, final Continuation continuation) {
		super(2, continuation);
		this.owner = owner;
	}
	
	@Override
	public final Continuation create(final Object o, final Continuation continuation) {
		final PlayUntilCheck playUntilCheck = new PlayUntilCheck(this.owner, continuation);
		playUntilCheck.duration = kotlin.time.a_2.unbox(o);
		return playUntilCheck;
	}
	
	@Override
	public final Object invoke(final Object o, final Object o2) {
		final long rawValue = kotlin.time.a_2.unbox(o);
		final Continuation continuation = (Continuation)o2;
		// Each call goes through create and so gets a new instance, so separate invocations do not
		// share the duration field.
		return ((PlayUntilCheck)this.create(kotlin.time.a_2.box(rawValue), continuation)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(final Object o) {
		CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(o);
		// Returns a Boolean rather than suspending: true when d yields a negative value for the
		// stored duration and the current elapsed value.
		return kotlin.time.a_2.d(this.duration, kotlin.time.a_2.unbox(this.owner.elapsedMark.getValue())) < 0;
	}
}
