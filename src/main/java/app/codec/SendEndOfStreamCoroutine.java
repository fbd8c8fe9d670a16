/*
 * Coroutine body that queues an empty input slot flagged as end of stream, then returns the
 * wrapper to its pool. It mirrors the normal queue path but sends zero size, offset and time and
 * logs with kind 1. It swallows queue failures, so the release still follows the attempt.
 */
package app.codec;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.logging.Logger2;

public final class SendEndOfStreamCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

	public final CodecInputBuffer codec;

	public SendEndOfStreamCoroutine(CodecInputBuffer codec, kotlin.coroutines.Continuation completion) {
		super(2, completion);
		this.codec = codec;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
		return new SendEndOfStreamCoroutine(codec, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((SendEndOfStreamCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		CodecInputBuffer inputBuffer = codec;
		// Dropped before the slot goes back, since an end-of-stream entry carries no data.
		inputBuffer.buffer = null;

		try {
			Logger2 logger = Logger2.logger;
			Logger2.debug(inputBuffer.tag, new InputQueueMessage(inputBuffer, 1));
			// flag 4 is MediaCodec.BUFFER_FLAG_END_OF_STREAM
			inputBuffer.codec.queueInputBuffer(inputBuffer.index, 0, 0, 0L, 4);
		} catch (Exception exception) {
			Logger2 logger = Logger2.logger;
			// Errors here are tagged with the fixed string "CodecInputBuffer" rather than the
			// wrapper's own tag.
			Logger2.error("Input buffer queue EOS error", "CodecInputBuffer", exception);
		}

		// Reached on both paths, so a failed end-of-stream still frees the wrapper.
		inputBuffer.pool.release(inputBuffer);
		return Unit.INSTANCE;
	}

}
