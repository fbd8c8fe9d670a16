/*
 * Splash-screen view model that gives the shared base view model its reducer, effect handler and
 * effect mapper, and seeds the state flow with the initialization, preparation and proceed
 * effects.
 */
package com.landetia.android.app.presentation.screens.onboarding.splash

import config.AppConfigRepository
import flowutils.FlowUtils
import mvi.BaseViewModel
import shared.SharedFunction
import splasheffects.SplashInit
import splasheffects.SplashPrepare
import splasheffects.SplashProceed
import splasheffects.SplashReducer
import splasheffects.splashEffectHandler

class SplashViewModel(
    private val appConfigRepository: AppConfigRepository,
) : BaseViewModel() {

    override val reducer = SplashReducer
    override val effectHandler = splashEffectHandler

    /**
     * The mapper is built from a shared function bound to this view model.
     */
    override val intentMapper = FlowUtils.effectMapper(SharedFunction(this, 19))

    // Effects started as soon as the splash screen is created
    override val stateFlow = effectsOf(SplashInit, SplashPrepare, SplashProceed)
}
