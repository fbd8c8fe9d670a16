/*
 * Suspend block that ignores its Sink and updates the settings store.
 */
package reels

import app.reel.sink.Sink
import updates.SettingsUpdate

fun askSaveSuspendLambda(viewModel: ReelEditorViewModel): suspend (Sink) -> Unit = {
    viewModel.settings.source.store.update(SettingsUpdate(7))
}
