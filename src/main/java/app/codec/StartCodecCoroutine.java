/*
 * Coroutine body that logs a fixed message through ValueSupplier(8) at level 1 under the session's
 * tag, then starts the underlying codec. Unlike the buffer coroutines it has no try/catch, so an
 * exception from start propagates to whatever runs the coroutine.
 */
package app.codec;

import app.logging.Logger2;

import app.editor.action.ValueSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StartCodecCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

	public final AsyncMediaCodec session;

	public StartCodecCoroutine(AsyncMediaCodec session, kotlin.coroutines.Continuation completion) {
		super(2, completion);
		this.session = session;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
		return new StartCodecCoroutine(session, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((StartCodecCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		Logger2 logger = Logger2.logger;
		AsyncMediaCodec codec = session;
		Logger2.log(codec.tag, new ValueSupplier(8), 1);
		// The log call comes first, so the message appears even when start throws.
		codec.codec.start();
		return Unit.INSTANCE;
	}

}
