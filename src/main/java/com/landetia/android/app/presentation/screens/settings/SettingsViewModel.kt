/*
 * Settings view model that gives the base view model its reducer, effect handler and effect
 * mapper, and merges the user-loading and subscription-status effects into its state flow.
 * openContactSupport records a contact-support event from settings, then tries to open an e-mail
 * app and logs a message when that fails.
 */
package com.landetia.android.app.presentation.screens.settings

import analytics.Analytics
import analytics.ContactSupportEvent
import analytics.ContactSupportSource
import browser.BrowserManager
import connectivity.ConnectionManager
import flowutils.FlowUtils
import logging.Logger
import mvi.BaseViewModel
import settingseffects.EmailAppMissingMessage
import settingseffects.LoadUser
import settingseffects.ObserveSubscriptionStatus
import settingseffects.SettingsEffectHandler
import settingseffects.SettingsEffectProcessor
import settingseffects.SettingsReducer
import settingseffects.settingsEffectHandler
import subscriptions.SubscriptionManager
import support.OpenEmailContactSupportUseCase
import user.UserManager
import userdata.UserRepository

class SettingsViewModel(
    private val browserManager: BrowserManager,
    private val userRepository: UserRepository,
    private val userManager: UserManager,
    private val subscriptionManager: SubscriptionManager,
    private val analytics: Analytics,
    private val connectionManager: ConnectionManager,
    private val openEmailContactSupportUseCase: OpenEmailContactSupportUseCase,
) : BaseViewModel() {
    override val reducer = SettingsReducer
    override val effectHandler: SettingsEffectHandler = settingsEffectHandler

    override val intentMapper = FlowUtils.effectMapper(SettingsEffectProcessor(this))

    /**
     * Both start-up effects pass through the same mapper and are combined into one flow.
     */
    override val stateFlow =
        FlowUtils.mergeEffects(
            intentMapper(LoadUser),
            intentMapper(ObserveSubscriptionStatus)
        )

    suspend fun openContactSupport() {
        // The event is tracked before the attempt, so it is recorded even when no e-mail app
        // opens.
        analytics.track(ContactSupportEvent(ContactSupportSource.Settings))
        // The use case reports false when no e-mail app could be opened
        if (!openEmailContactSupportUseCase()) {
            Logger.log(message = EmailAppMissingMessage)
        }
    }
}
