/*
 * Backs the check-email screen by reading the email and new-user flag from the saved state and
 * handing BaseViewModel a state mapper, a CheckEmailHandler reducer, an effect mapper and a list
 * of initial effects. Those initial effects pass a timer-start event and a screen-opened event
 * through the effect mapper. Property order therefore matters: email, isNewUser and effectMapper
 * must be set before initialEffects is built.
 */
package com.landetia.android.app.presentation.screens.login.email.check

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import auth.DeeplinkAuthManager
import backend.LiftBackendDataSource
import checkemail.CheckEmailConstants
import checkemail.CheckEmailStateMapper
import checkemail.EmailScreenOpened
import checkemail.TimerStarted
import config.AppConfigRepository
import device.LiftDeviceInfoProvider
import email.EmailManager
import java.time.Clock
import login.CheckEmailHandler
import time.Timestamp
import util.FlowUtils
import viewmodel.BaseViewModel

class CheckEmailViewModel(
    val savedStateHandle: SavedStateHandle,
    val emailManager: EmailManager,
    val liftBackendDataSource: LiftBackendDataSource,
    val liftDeviceInfoProvider: LiftDeviceInfoProvider,
    appConfigRepository: AppConfigRepository,
    val analytics: Analytics,
    val deeplinkAuthManager: DeeplinkAuthManager,
) :
    BaseViewModel() {
    /**
     * Falls back to an empty string when the saved state holds no email, so later code never sees
     * null here.
     */
    val email = savedStateHandle.b<String>("email") ?: ""
    /**
     * A missing flag is treated as an existing user.
     */
    val isNewUser = savedStateHandle.b<Boolean>("newUser") ?: false

    val stateMapper = CheckEmailStateMapper(1)

    val reducer = CheckEmailHandler(this, 3)

    val effectMapper = FlowUtils.effectMapperOf(CheckEmailHandler(this, 2))

    // Starts the timer from the current UTC time and reports the opened screen.
    val initialEffects = FlowUtils.effectsOf(
        effectMapper(TimerStarted(Timestamp(Clock.systemUTC().instant()), CheckEmailConstants.TIMER_DURATION)),
        effectMapper(EmailScreenOpened(email, isNewUser)),
    )

    override fun provideStateMapper() = stateMapper

    override fun provideReducer() = reducer

    override fun provideEffectMapper() = effectMapper

    override fun provideInitialEffects() = initialEffects
}
