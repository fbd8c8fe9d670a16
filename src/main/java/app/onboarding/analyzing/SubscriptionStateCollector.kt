/*
 * Watches the list state as a flow, ignores its first emission and passes each later value to an
 * Event, dropping unfinished handling when a newer value arrives.
 */
package app.onboarding.analyzing

import app.codec.DeferredValueSupplier
import app.composer.ComposerUtils
import app.list.ListState
import app.store.EntryStore
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

suspend fun subscriptionStateCollector(
    source: ListState,
    onState: (Any?) -> Unit,
    viewModel: EntryStore
) {
    ComposerUtils.toFlow(DeferredValueSupplier(source, 6)).drop(1).collectLatest(Event(onState, viewModel))
}
