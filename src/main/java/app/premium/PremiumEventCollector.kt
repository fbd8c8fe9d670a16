/*
 * Each emitted value is cast to the event type for the current mode and compared by equality with
 * known event values. A match either shows a snackbar message through showResourceWithId, or tells
 * the navigator that a screen started or ended under a fixed name. A value of the wrong type
 * throws ClassCastException. An unmatched value of the right type throws
 * NoWhenBranchMatchedException. The mode is fixed at construction, so one collector handles one
 * kind of event.
 */
package app.premium

import app.compose3.ComposeIconHolder
import app.textedit.ContentMapper
import app.paywall.Closed
import app.paywall.FlowState
import app.paywall.Hidden
import app.paywall.OfflineError
import app.paywall.Opened
import app.paywall.RestoreError
import app.settings.SettingsClosed
import app.settings.SettingsCommand
import app.settings.SettingsOffline
import app.settings.SettingsOpened
import app.settings.SettingsRestoreFailed
import app.stickers.PickerDismissed
import app.stickers.PickerDone
import app.stickers.PickerNoop
import app.stickers.StickerEvent
import app.ui4.MessageNotifier
import app.ui.NavigatorImpl
import app.ui.showResourceWithId
import com.landetia.android.app.R
import kotlinx.coroutines.flow.FlowCollector

/* Reacts to paywall (mode 0), settings (mode 1) and sticker picker (other modes) events. */
class PremiumEventCollector(val snackbarHost: MessageNotifier, val navigator: NavigatorImpl, val mode: Int) : FlowCollector<Any?> {

    /**
     * Takes the same dependencies in swapped order and fixes mode 2, so every value is handled as
     * a StickerEvent.
     */
    constructor(navigator: NavigatorImpl, snackbarHost: MessageNotifier) : this(snackbarHost, navigator, 2)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val e = value as FlowState
                when {
                    // Hidden is accepted but has no effect.
                    e == Hidden -> Unit
                    e == OfflineError -> showResourceWithId(snackbarHost, R.string.premium_popup_error_offline, ComposeIconHolder.Offline)
                    e == RestoreError -> showResourceWithId(snackbarHost, R.string.restore_subscription_failure, ComposeIconHolder.Error)
                    // Opened and Closed form a start and end pair under the same name
                    // "PremiumPopUp"; the start passes null as its second argument.
                    e == Opened -> navigator.onStart("PremiumPopUp", null)
                    e == Closed -> navigator.onEnd("PremiumPopUp")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                val evSet = value as SettingsCommand
                when {
                    // A settings restore failure shows the same string and Error icon as the
                    // paywall's RestoreError.
                    evSet == SettingsRestoreFailed -> showResourceWithId(snackbarHost, R.string.restore_subscription_failure, ComposeIconHolder.Error)
                    evSet == SettingsOpened -> navigator.onStart("Settings", null)
                    evSet == SettingsClosed -> navigator.onEnd("Settings")
                    // Offline uses its own settings string but the Error icon, not the Offline one
                    // the paywall uses.
                    evSet == SettingsOffline -> showResourceWithId(snackbarHost, R.string.settings_error_offline, ComposeIconHolder.Error)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val upd = value as StickerEvent
                when {
                    upd == PickerDismissed -> navigator.onEnd("StickerPicker")
                    // PickerNoop starts the "StickerPicker" screen, and PickerDismissed ends it.
                    upd == PickerNoop -> navigator.onStart("StickerPicker", null)
                    // PickerDone calls show directly with a ContentMapper instead of a string
                    // resource id.
                    upd == PickerDone -> snackbarHost.show(ComposeIconHolder.Error, ContentMapper(22))
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
