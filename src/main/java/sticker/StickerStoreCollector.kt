/*
 * Sends premium events from the picker view model to a collector that uses the counting dialog
 * controller and the message notifier.
 */
package sticker

import app.ui4.CountingDialogController
import app.ui4.MessageNotifier
import app.premium.PremiumEventCollector
import app.stickers.StickersPickerViewModel

suspend fun stickerStoreCollector(
    viewModel: StickersPickerViewModel,
    stickerStore: CountingDialogController,
    hostState: MessageNotifier,
) {
    // Suspends until the premium event flow ends or the calling coroutine is cancelled.
    viewModel.premiumEvents.collect(PremiumEventCollector(stickerStore, hostState))
}
