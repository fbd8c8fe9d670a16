/*
 * Drives the new-user questionnaire. A store built in a run block supplies state and starts with a
 * LoadQuestionnaire effect, while the init launch runs QuestionnaireInitBlock.
 * handleOnboardingFeatures reads the ONBOARDING_WITH_FEATURES split test and, for variant B, seeds
 * the goal and content-type previews and starts a loader for each. fetchObsaLin observes one
 * remote asset and forwards every distinct value to the event sink as a preview update.
 * eventChannel and the store are declared before init, so both exist by the time that launch runs.
 */
package com.landetia.android.app.presentation.screens.onboarding.newuser

import analytics.Analytics
import androidx.lifecycle.ViewModel
import assetdata.DefaultRemoteAssetRepository
import assets.ObsaLinRepository
import com.landetia.android.app.core.model.datatypes.AssetPath
import config.AppConfigRepository
import effects.RemoveBgIntroHandler
import experiments.SplitTest
import experiments.SplitTestVariant
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mvi.StoreConfig
import mvi.StoreDefaults
import mvi.UiEventSink
import newuser.LoadContentTypePreviewBlock
import newuser.LoadGoalPreviewBlock
import newuser.LoadQuestionnaire
import newuser.PreviewUpdated
import newuser.QuestionPreview
import newuser.QuestionType
import newuser.QuestionnaireDefaults
import newuser.QuestionnaireFunctions
import newuser.QuestionnaireInitBlock
import questionnaireupdate.QuestionnairePostUpdate
import scopes.ViewModelScopes
import splittests.SplitTestManager
import splittestsimpl.DefaultSplitTestManager
import util.FlowUtils

class NewUserQuestionnaireViewModel(
    val analytics: Analytics,
    val appConfigRepository: AppConfigRepository,
    obsaLinRepository: DefaultRemoteAssetRepository,
    val splitTestManager: SplitTestManager,
) :
    ViewModel() {
    val obsaLinRepository: ObsaLinRepository = obsaLinRepository
    val eventChannel = Channel<Any>(Channel.CONFLATED)

    /**
     * run keeps the store's helpers local, so only the resulting state flow is stored as a
     * property.
     */
    val state: StateFlow<*> = run {
        val effectMapper = FlowUtils.effectMapperOf(RemoveBgIntroHandler(this, 22))
        val postUpdate = QuestionnairePostUpdate(this, 8)
        val scope = ViewModelScopes.scopeOf(this)
        val initialState = QuestionnaireDefaults.INITIAL_STATE
        val storeConfig = StoreConfig(null, scope, 63)
        val initialEffects = FlowUtils.effectsOf(effectMapper(LoadQuestionnaire))
        FlowUtils.createStore(
            QuestionnaireFunctions.REDUCER,
            initialState,
            initialEffects,
            effectMapper,
            storeConfig,
            StoreDefaults.equalityChecker(),
            postUpdate,
            QuestionnaireFunctions(11),
        ).state
    }

    val eventFlow = eventChannel.receiveAsFlow()

    init {
        ViewModelScopes.scopeOf(this).launch(block = QuestionnaireInitBlock(this, null))
    }

    suspend fun handleOnboardingFeatures(
        eventSink: UiEventSink
    ) {
        val variant = (splitTestManager as DefaultSplitTestManager).getVariant(SplitTest.ONBOARDING_WITH_FEATURES)
        // Any result other than B leaves the previews and loaders untouched.
        if (variant == SplitTestVariant.B) {
            // Both question types first get a preview with a null asset, before either loader
            // starts.
            eventSink(PreviewUpdated(QuestionPreview(QuestionType.Goal, null)))
            eventSink(PreviewUpdated(QuestionPreview(QuestionType.ContentType, null)))
            // The loaders are launched in the view model scope and not awaited, so this function
            // returns as soon as both are started and the loads run concurrently.
            ViewModelScopes.scopeOf(this).launch(block = LoadGoalPreviewBlock(this, eventSink, null))
            ViewModelScopes.scopeOf(this).launch(block = LoadContentTypePreviewBlock(this, eventSink, null))
        }
    }

    /**
     * distinctUntilChanged drops an asset equal to the previous one, so a repeated emission does
     * not resend the same preview. collect suspends until the asset flow completes, so this call
     * lasts as long as that flow keeps running.
     */
    suspend fun fetchObsaLin(
        assetIdentifier: String,
        questionType: QuestionType,
        eventSink: UiEventSink
    ) {
        (obsaLinRepository as DefaultRemoteAssetRepository).observeAsset(
            AssetPath.fromPath(assetIdentifier)
        ).distinctUntilChanged()
            .collect { asset ->
                eventSink(PreviewUpdated(QuestionPreview(questionType, asset)))
            }
    }
}
