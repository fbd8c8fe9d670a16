package app.ui

import app.reel.sink.Sink

/**
 * The effect of a template selection that carries no template (the text-style banner when the
 * scratch category or its template is absent): it does nothing. Built as the compiled suspend
 * lambda's call gives it (arity 2, no completion).
 */
class NoTemplateCoroutine(arity: Int, completion: Any?) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) {}
}
