package effects

import app.reel.sink.Sink

/** A state-machine view model's effect handler (mvi.BaseViewModel.stateHolder): runs one effect, sending what comes of it to the sink. */
fun interface ConfigWrapper<F> {
    suspend fun handle(sink: Sink, effect: F)
}

/** The effect handler made of [handler] (sink, effect). */
fun <F> wrapEffectHandler(handler: suspend (Sink, F) -> Unit): ConfigWrapper<F> = ConfigWrapper { sink, effect -> handler(sink, effect) }
