package app.codec;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.logging.Logger2;

/**
 * Queues an empty end-of-stream buffer into the codec slot held by the wrapper, then recycles the
 * wrapper.
 */
public final class SendEndOfStreamCoroutine extends ok.j implements Function2 {

	public final CodecInputBuffer codec;

	public SendEndOfStreamCoroutine(CodecInputBuffer codec, mk.a_2 completion) {
		super(2, completion);
		this.codec = codec;
	}

	@Override
	public final mk.a_2 create(Object value, mk.a_2 completion) {
		return new SendEndOfStreamCoroutine(codec, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((SendEndOfStreamCoroutine) create((CoroutineScope) scope, (mk.a_2) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		nk.a_2 coroutineSingletons = nk.a_2.COROUTINE_SUSPENDED;
		gk.s_2.b(obj);
		CodecInputBuffer inputBuffer = codec;
		inputBuffer.buffer = null;

		// Offset, size and timestamp are all zero because only the flag matters for this buffer.
		try {
			Logger2 logger = Logger2.logger;
			Logger2.debug(inputBuffer.tag, new InputQueueMessage(inputBuffer, 1));
			// flag 4 is MediaCodec.BUFFER_FLAG_END_OF_STREAM
			inputBuffer.codec.queueInputBuffer(inputBuffer.index, 0, 0, 0L, 4);
		} catch (Exception exception) {
			Logger2 logger = Logger2.logger;
			Logger2.error("Input buffer queue EOS error", "CodecInputBuffer", exception);
		}

		// This runs even when queueing throws, so the wrapper is always returned to the pool.
		inputBuffer.pool.recycle(inputBuffer);
		return Unit.INSTANCE;
	}

}
