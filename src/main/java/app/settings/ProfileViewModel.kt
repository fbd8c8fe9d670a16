package app.settings

import androidx.lifecycle.ViewModel
import app.analytics.events2.Analytics
import app.browser.BrowserManager
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserManager
import app.network.NetworkStateHolder
import app.pipeline2.SupportInfoBuilder
import app.subscriptions2.SubscriptionsManager

/**
 * The settings (profile tab) view model, which the dashboard's profile page takes with
 * hiltViewModel: the graph's view model 23 (FeatureFactory), built with the user, the
 * subscriptions, the connection and the support helpers. The settings' effects are this package's
 * suspend functions on it; the links they open go out through [browserManager].
 */
class ProfileViewModel(
    val browserManager: BrowserManager,
    val userRepository: UserDataRepository,
    val userManager: UserManager,
    val subscriptions: SubscriptionsManager,
    val analytics: Analytics,
    val networkState: NetworkStateHolder,
    val supportInfoBuilder: SupportInfoBuilder,
) : ViewModel()
