package app.ui

import app.ui4.CountingDialogController
import app.ui4.LocalSystemUiProvider
import app.ui4.MessageNotifier

// The names app.premium.PremiumEventCollector reads from app.ui, joined to the classes that hold them.

/** The collector's navigator is the dialog controller its callers hand it (SettingsCollector, StickerStoreCollector). */
typealias NavigatorImpl = CountingDialogController

/** LocalSystemUiProvider's MessageNotifier.showResourceWithId in the form the collector calls it. */
fun showResourceWithId(notifier: MessageNotifier, resource: Int, id: Long) =
    with(LocalSystemUiProvider) { notifier.showResourceWithId(resource, id) }

/** The message [resource] in [color] (a packed colour such as app.theme.ErrorColor), as ErrorSnackbarCollector shows it. */
fun MessageNotifier.showColoredToast(resource: Int, color: Long) = showResourceWithId(this, resource, color)
