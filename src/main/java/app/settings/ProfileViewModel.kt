package app.settings

import app.analytics.events2.Analytics
import app.analytics.events2.ContactSupportPressed
import app.analytics.events2.SettingsTab
import app.browser.BrowserManager
import app.coroutine.flow.AuthStateManager
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserManager
import app.logging.Logger2
import app.network.NetworkStateHolder
import app.pipeline2.SupportInfoBuilder
import app.reel.sink.Action
import app.reel.sink.CombinedEffect
import app.subscriptions2.SubscriptionsManager
import base.BaseViewModel
import callback.Callback
import cutout.ActionDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The settings (profile tab) view model, which the dashboard's profile page takes with
 * hiltViewModel: the graph's view model 23 (FeatureFactory), built with the user, the
 * subscriptions, the connection and the support helpers. Its store starts from
 * `ActionDispatcher(23)` (no sections, no user, no subscription), runs the reducer
 * [defaultSettingsCallback] and maps its effects through `DispatchingFunction` kind 0. The
 * settings' other effects are this package's suspend functions on it; the links they open go out
 * through [browserManager].
 */
class ProfileViewModel(
    val browserManager: BrowserManager,
    val userRepository: UserDataRepository,
    val userManager: UserManager,
    val subscriptions: SubscriptionsManager,
    val analytics: Analytics,
    val networkState: NetworkStateHolder,
    val supportInfoBuilder: SupportInfoBuilder,
) : BaseViewModel() {

    private val firstState = ActionDispatcher(23)

    private val effectHandler = DispatchingFunction(this, 0)

    // The effects run when the store starts: the user (CollectStateFlow) and the subscription
    // status (CollectItemsFlow) are followed, each change sending the sections again.
    private val start = CombinedEffect(listOf(effectHandler(MenuRequested) as Action, effectHandler(ItemsRequested) as Action))

    @Suppress("UNCHECKED_CAST")
    override val stateMapper: Function1<Any?, Any?> get() = firstState as Function1<Any?, Any?>

    override val effectChannel: Callback get() = defaultSettingsCallback

    override val effectMapper: Function1<Any?, Any?> get() = effectHandler

    override val initialEffect: Action get() = start

    /** The sign-in state's manager, which log out asks (the graph's UserManager is an AuthStateManager). */
    val authManager: AuthStateManager get() = userManager as AuthStateManager

    private val commandChannel = Channel<SettingsCommand>(Channel.BUFFERED)

    /** The screen's one-off commands (SettingsOpened, SettingsClosed, ...), apart from the routes' signals
     * in [events] (handle and post): the profile tab shows them through settingsCollector. */
    val commands: Flow<SettingsCommand> = commandChannel.receiveAsFlow()

    suspend fun handle(command: SettingsCommand) = commandChannel.send(command)

    /**
     * Contact support (ContactSupportJob), as the settings view model of the other version does it:
     * the press is tracked first, then the e-mail app is opened with the support message; a failed
     * open is only logged.
     */
    suspend fun openContactSupport() {
        analytics.track(ContactSupportPressed(context = SettingsTab.Settings))
        if (supportInfoBuilder.buildSupportMessage() != true) {
            Logger2.log(null, { "Contact support failed" }, 3)
        }
    }
}
