package app.paywall

import app.subscriptions2.AccessType

/** Closes the paywall right away when access is already granted. */
private suspend fun PremiumPopUpViewModel.paywallGate(sink: PaywallSink) {
    // Nothing happens unless access already exists.
    if (subscriptionsManager.hasAccess(AccessType)) {
        navigate(ExitPaywall)
    }
}
