/*
 * Hands BaseViewModel the analyzing screen's state mapper, reducer and effect mapper. It also
 * supplies initial effects that map an analyzing-started event and then a config-requested event
 * through RemoveBgIntroHandler.
 */
package com.landetia.android.app.presentation.screens.onboarding.analyzing

import analyzing.AnalyzingConfigRequested
import analyzing.AnalyzingReducer
import analyzing.AnalyzingStarted
import analyzing.AnalyzingStateMapper
import config.AppConfigRepository
import effects.RemoveBgIntroHandler
import splittests.SplitTestManager
import util.FlowUtils
import viewmodel.BaseViewModel

class AnalyzingViewModel(
    val appConfigRepository: AppConfigRepository,
    val splitTestManager: SplitTestManager,
) :
    BaseViewModel() {

    val stateMapper = AnalyzingStateMapper

    val reducer = AnalyzingReducer

    /**
     * Unlike the effect mappers built with FlowUtils.effectMapperOf elsewhere, this handler
     * instance is used as the effect mapper directly.
     */
    val effectMapper = RemoveBgIntroHandler(this, 21)

    val initialEffects = FlowUtils.effectsOf(
        effectMapper(AnalyzingStarted),
        effectMapper(AnalyzingConfigRequested),
    )

    override fun provideStateMapper() = stateMapper

    override fun provideReducer() = reducer

    override fun provideEffectMapper() = effectMapper

    override fun provideInitialEffects() = initialEffects
}
