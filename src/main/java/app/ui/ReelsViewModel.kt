/*
 * Holds the repositories that loadPreviewState reads through its receiver, and wraps that loader
 * in a Source. It also builds an MVU store from an initial state with default banners, a reducer
 * made of three parts, three actions mapped through one effect mapper, and a config bound to
 * viewModelScope. state exposes the store's state, and onCleared cancels the store. Events sent to
 * the conflated channel are exposed as a flow.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events2.Analytics
import app.asset.holder.RemoveBgConfigHolder
import app.data.Repository
import app.emit.AssetRepositoryHolder
import app.flow12.ReelTemplateSource
import app.itemsource.ReelTemplateRepository
import app.media.MediaIndexHandler
import app.reel.sink.Action
import app.reel.sink.MvuConfig
import app.reel.sink.Source
import app.reels5.TooltipStateReader
import app.subscriptions2.SubscriptionsManager
import app.templates.AppContextHolder
import app.templates.TemplateRepository
import app.util.DistanceUtil
import util.ListUtils
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

class ReelsViewModel(
    val templatesRepository: TemplateRepository,
    val previewRepository: Repository,
    val analytics: Analytics,
    val subscriptionsManager: SubscriptionsManager,
    val scratchPreviewProvider: AppContextHolder,
    val reelsRepository: ReelTemplateRepository,
    val reelsPreviewRepository: ReelTemplateSource,
    val reelsConfigRepository: TooltipStateReader,
    val bannersRepository: AssetRepositoryHolder,
    val isRemoveBgIntroShownUseCase: RemoveBgConfigHolder
) : ViewModel() {

    /**
     * The lambda runs loadPreviewState with this view model as receiver, so the loader reads the
     * repositories passed to the constructor.
     */
    val context = Source { sink -> loadPreviewState(sink) }

    /**
     * Properties initialise top to bottom, so this mapper must stay above coroutineScopeFactory,
     * effect and the store that use it, or they would receive null.
     */
    private val mutableEffectMapper = DistanceUtil.createEffectMapper(EffectDispatcher(this, 0))
    private val coroutineScope = viewModelScope
    private val selectSquare = BannerLambda
    private val coroutineScopeFactory = HomeScreenLambda(mutableEffectMapper, 0)
    private val previewReducer = EmptyStateReducer

    private val reducer = StateDispatcher(selectSquare, coroutineScopeFactory, previewReducer)
    private val initialState = EmptyBannerState(ListUtils.toImmutable(Banners.defaultBanners))
    private val effect = DistanceUtil.actionsOf(
        mutableEffectMapper.invoke(DecodeOptions),
        mutableEffectMapper.invoke(ShowLoading.INSTANCE),
        mutableEffectMapper.invoke(CollectFloatContinuationB)
    )

    private val config = MvuConfig(
        scope = coroutineScope
    )
    /**
     * Every argument here is a property declared above, so the store must stay below them to see
     * initialised values.
     */
    val dispatcher = DistanceUtil.createStore(
        ActionFunction(initialState, 0),
        reducer,
        effect,
        mutableEffectMapper,
        config,
        MediaIndexHandler(9),
        MediaIndexHandler(8),
        StoryPredicates(3)
    )

    /**
     * At run time the cast checks only that the value is a StateFlow; its element type is not
     * checked.
     */
    val state: StateFlow<IntroStateProvider> = dispatcher.state as StateFlow<IntroStateProvider>

    override fun onCleared() {
        dispatcher.cancel()
    }

    // Conflated: a newer event replaces one that has not been received yet
    val events = Channel<IntroEvent>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each event to a single collector, and the empty onEach passes events
     * through unchanged.
     */
    val effects: Flow<IntroEvent> = events.receiveAsFlow().onEach { }
}
