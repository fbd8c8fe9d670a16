package app.codec;

import app.logging.Logger2;

import app.editor.action.LazyMessageSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that releases the current output buffer without rendering it, then logs under the
 * given tag.
 */
public final class StopCodecCoroutine extends ok.j implements Function2 {

	public final CodecOutput codec;
	public final String tag;

	public StopCodecCoroutine(CodecOutput codec, String tag, mk.a_2 completion) {
		super(2, completion);
		this.codec = codec;
		this.tag = tag;
	}

	@Override
	public final mk.a_2 create(Object value, mk.a_2 completion) {
		return new StopCodecCoroutine(codec, tag, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((StopCodecCoroutine) create((CoroutineScope) scope, (mk.a_2) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		nk.a_2 coroutineSingletons = nk.a_2.COROUTINE_SUSPENDED;
		gk.s_2.b(obj);
		// The buffer is released before the log call, so the log entry follows the release.
		codec.releaseOutputBuffer(false);
		Logger2 logger = Logger2.logger;
		LazyMessageSupplier messageSupplier = new LazyMessageSupplier(7);
		Logger2.log(tag, messageSupplier, 1);
		return Unit.INSTANCE;
	}

}
