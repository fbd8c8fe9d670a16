package app.paywall

import app.reel.sink.Sink

/** Sends [OfflineError]: the store's products or a purchase could not be had. */
internal suspend fun PremiumPopUpViewModel.closePaywall(sink: Sink) {
    sendEffect(OfflineError)
}
