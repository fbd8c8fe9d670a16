/*
 * Coroutine body that returns a decoded output buffer to its codec, optionally rendering it, then
 * clears the wrapper and puts it back in its pool. Failures from the release call are logged and
 * swallowed so the cleanup below still runs. Nothing suspends, so one resume completes it.
 */
package app.codec;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.logging.Logger2;

public final class ReleaseOutputBufferCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

	public final CodecOutputBuffer codec;
	public final boolean render;


	public ReleaseOutputBufferCoroutine(CodecOutputBuffer codec, boolean render, kotlin.coroutines.Continuation completion) {
		super(2, completion);
		this.codec = codec;
		this.render = render;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
		return new ReleaseOutputBufferCoroutine(codec, render, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((ReleaseOutputBufferCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		boolean shouldRender = render;
		CodecOutputBuffer outputBuffer1 = codec;
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);

		try {
			Logger2 logger = Logger2.logger;
			Logger2.debug(outputBuffer1.tag, new OutputReleaseMessage(outputBuffer1, shouldRender));
			// The wrapper's index identifies the slot, and shouldRender is forwarded unchanged.
			outputBuffer1.codec.releaseOutputBuffer(outputBuffer1.index, shouldRender);
		} catch (Exception exception) {
			Logger2 logger = Logger2.logger;
			Logger2.error("Output buffer release error", outputBuffer1.tag, exception);
		}

		// Buffer and info are cleared after the release attempt, whether it succeeded or not. A
		// pooled wrapper therefore carries no stale ByteBuffer or BufferInfo into its next use.
		outputBuffer1.buffer = null;
		outputBuffer1.info = null;
		outputBuffer1.pool.release(outputBuffer1);
		return Unit.INSTANCE;
	}

}
