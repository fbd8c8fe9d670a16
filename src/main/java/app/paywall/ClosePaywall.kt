package app.paywall

/** Sends [ConnectionError]. */
internal suspend fun PremiumPopUpViewModel.closePaywall(sink: PaywallSink) {
    // Only sends the event; nothing here leaves the paywall.
    sendEvent(ConnectionError)
}
