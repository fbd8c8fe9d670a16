/*
 * Coroutine body that releases the current output buffer without rendering, then logs a fixed
 * message through ValueSupplier(7) at level 1 under the given tag. It has no exception handling,
 * so a failing release skips the log and propagates to the caller.
 */
package app.codec;

import app.logging.Logger2;

import app.editor.action.ValueSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StopCodecCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

	public final CodecOutput codec;
	public final String tag;

	public StopCodecCoroutine(CodecOutput codec, String tag, kotlin.coroutines.Continuation completion) {
		super(2, completion);
		this.codec = codec;
		this.tag = tag;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
		return new StopCodecCoroutine(codec, tag, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((StopCodecCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		// Releasing before logging means the log line appears only after a completed release.
		codec.releaseOutputBuffer(false);
		Logger2 logger = Logger2.logger;
		ValueSupplier messageSupplier = new ValueSupplier(7);
		Logger2.log(tag, messageSupplier, 1);
		return Unit.INSTANCE;
	}

}
