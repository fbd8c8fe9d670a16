package app.ui

import app.ui4.CountingDialogController
import app.ui4.MessageNotifier
import app.ui4.StringResolver

// The names app.premium.PremiumEventCollector reads from app.ui, joined to the classes that hold them.

/** The collector's navigator is the dialog controller its callers hand it (SettingsCollector, StickerStoreCollector). */
typealias NavigatorImpl = CountingDialogController

/**
 * LocalSystemUiProvider's MessageNotifier.showResourceWithId (its file is still out) in the form the
 * collector calls it: the string resource's text, shown with the given id.
 */
fun showResourceWithId(notifier: MessageNotifier, resource: Int, id: Long) = notifier.showMessage(id, StringResolver(resource))
