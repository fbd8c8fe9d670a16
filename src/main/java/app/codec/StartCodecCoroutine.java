package app.codec;

import app.logging.Logger2;

import app.editor.action.LazyMessageSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that logs under the codec tag and then starts the wrapped codec.
 */
public final class StartCodecCoroutine extends ok.j implements Function2 {

	public final AsyncMediaCodec session;

	public StartCodecCoroutine(AsyncMediaCodec session, mk.a_2 completion) {
		super(2, completion);
		this.session = session;
	}

	@Override
	public final mk.a_2 create(Object value, mk.a_2 completion) {
		return new StartCodecCoroutine(session, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((StartCodecCoroutine) create((CoroutineScope) scope, (mk.a_2) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		nk.a_2 coroutineSingletons = nk.a_2.COROUTINE_SUSPENDED;
		gk.s_2.b(obj);
		Logger2 logger = Logger2.logger;
		AsyncMediaCodec codec = session;
		Logger2.log(codec.tag, new LazyMessageSupplier(8), 1);
		// Exceptions from start are not caught here, so they reach whoever launched this
		// coroutine.
		codec.codec.start();
		return Unit.INSTANCE;
	}

}
