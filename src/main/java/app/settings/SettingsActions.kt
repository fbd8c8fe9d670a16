package app.settings

// The settings items' actions, as the sections name them (SettingsSections): each is one shared
// instance, which the Java sections read as `instance`.

/** The subscriptions section's AccessSubscription item. */
data object Event : SettingsAction { @JvmField val instance = this }

/** The subscriptions section's MySubscription item. */
data object ExportFailedError : SettingsAction { @JvmField val instance = this }

/** The subscriptions section's RestorePurchase item. */
data object ExportInstagramError : SettingsAction { @JvmField val instance = this }

/** The subscriptions section's SubscriptionTerms item. */
data object ConnectedAction : SettingsAction { @JvmField val instance = this }

/** The creative inspiration section's Instagram item. */
data object CallbackOverlay : SettingsAction { @JvmField val instance = this }

/** The support section's FAQ item. */
data object FaqAction : SettingsAction { @JvmField val instance = this }

/** The support section's ContactSupport item. */
data object ContactSupportAction : SettingsAction { @JvmField val instance = this }

/** The legal section's PrivacyPolicy item. */
data object ExportFacebookError : SettingsAction { @JvmField val instance = this }

/** The legal section's TermsOfUse item. */
data object DisconnectedAction : SettingsAction { @JvmField val instance = this }

/** The account card's button, signed out (SettingsScreen's onAccountCardClicked). */
data object AccountCardClicked : SettingsAction

/** Run when the store starts: the user is followed (CollectStateFlow). */
data object MenuRequested : SettingsEffect

/** Run when the store starts: the subscription status is followed (CollectItemsFlow). */
data object ItemsRequested : SettingsEffect

/** The support section's ContactSupport item opens the e-mail app (ContactSupportJob). */
data object ContactSupportRequested : SettingsEffect

/** The legal section's PrivacyPolicy item: the effect OpenPrivacyPolicy under the dispatcher's name. */
val PrivacyPolicyRequested: SettingsEffect = OpenPrivacyPolicy.instance

/** The legal section's TermsOfUse item opens the terms page (TermsJob). */
data object TermsRequested : SettingsEffect

/** The subscriptions section's RestorePurchase item restores the purchases (RestorePurchasesJob). */
data object RestorePurchasesRequested : SettingsEffect

// The other links' effects: each is named as the dispatcher names its effects and runs the link's
// open...Coroutine (DispatchingFunction kind 0).

/** The account card's sign-in (openSettingsCoroutine: the login, opened from the settings). */
data object SignInRequested : SettingsEffect

/** The creative inspiration section's Instagram item (openInstagramCoroutine). */
data object InstagramRequested : SettingsEffect

/** The support section's FAQ item: the help centre (openSupportCoroutine). */
data object FaqRequested : SettingsEffect

/** The subscriptions section's SubscriptionTerms item (openSubscriptionCoroutine). */
data object SubscriptionTermsRequested : SettingsEffect

/** The subscriptions section's AccessSubscription item: the paywall, or sign-in first (accessSubscriptionCoroutine). */
data object AccessSubscriptionRequested : SettingsEffect

/** The subscriptions section's MySubscription item: the user's subscription, or sign-in first (mySubscriptionCoroutine). */
data object MySubscriptionRequested : SettingsEffect

// The signals these two send out of the view model's events, which the dashboard's profile tab
// turns into routes (app.navigation3.collectEvents): the paywall and the user's subscription.

/** Opens the paywall from the settings (the premium pop-up's AccessSubscription stage). */
data object SubscriptionSignal : SettingsSignal

/** Opens the user's subscription screen. */
data object CloseSignal : SettingsSignal
