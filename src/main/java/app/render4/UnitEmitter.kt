package app.render4

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single [Unit].
 */
internal suspend fun FlowCollector<Unit>.unitEmitter() {
    // Used as an onStart hook, so one value reaches the collector first.
    emit(Unit)
}
