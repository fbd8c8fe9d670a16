/*
 * Runs as a coroutine body that hands a filled input buffer back to its codec. It drops the
 * wrapper's ByteBuffer, logs, queues the slot, and returns the wrapper to its pool. A failure
 * inside the try is logged, not rethrown, so the wrapper reaches pool.release either way. There is
 * no suspension point, so one resume runs the whole body.
 */
package app.codec;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.logging.Logger2;

public final class QueueInputBufferCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

	public final CodecInputBuffer codec;
	public final int index;
	public final int offset;
	public final long presentationTimeUs;
	public final int flags;


	public QueueInputBufferCoroutine(CodecInputBuffer codec, int index, int offset, long presentationTimeUs, int flags, kotlin.coroutines.Continuation completion) {
		super(2, completion);
		this.codec = codec;
		this.index = index;
		this.offset = offset;
		this.presentationTimeUs = presentationTimeUs;
		this.flags = flags;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
		return new QueueInputBufferCoroutine(codec, index, offset, presentationTimeUs, flags, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((QueueInputBufferCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failed Result, before any buffer state is
		// touched.
		kotlin.ResultKt.throwOnFailure(obj);
		CodecInputBuffer inputBuffer = codec;
		// Cleared before queueing, so once the slot belongs to the codec again this wrapper no
		// longer exposes its memory.
		inputBuffer.buffer = null;

		String tag = inputBuffer.tag;
		try {
			Logger2 logger = Logger2.logger;
			Logger2.debug(tag, new InputQueueMessage(inputBuffer, 0));
			// The wrapper's own index picks the slot. This object's index, offset,
			// presentationTimeUs and flags fields follow as the remaining arguments, in that
			// order.
			inputBuffer.codec.queueInputBuffer(inputBuffer.index, index, offset, presentationTimeUs, flags);
		} catch (Exception exception) {
			Logger2 logger = Logger2.logger;
			Logger2.error("Input buffer queue error", tag, exception);
		}

		// Runs after both the success path and the caught-failure path, so each run returns the
		// wrapper to the pool once.
		inputBuffer.pool.release(inputBuffer);
		return Unit.INSTANCE;
	}

}
