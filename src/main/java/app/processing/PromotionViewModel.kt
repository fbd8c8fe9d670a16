package app.processing

import app.analytics.events2.Analytics
import app.injection.MultiRoleWrapper
import app.reel.SwitchingCollector
import app.datatypes.AssetPath
import app.settings.DispatchingFunction
import app.util.DistanceUtil
import kotlinx.coroutines.flow.distinctUntilChanged
import app.billing3.PurchaseMapper
import app.account.OnboardingRepository
import app.category.Question
import app.lookup.TaskRepository
import app.reel.sink.Action
import app.reel.sink.Sink
import base.BaseViewModel
import callback.Callback
import app.navigation2.FlowCollectJob
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.StateFlow

class PromotionViewModel(
    /**
     * Analytics interactor.
     */
    val analytics: Analytics,
    /**
     * OnboardingRepository interactor.
     */
    val onboardingRepository: OnboardingRepository,
    /**
     * Remote asset repository.
     */
    val obsaLinRepository: MultiRoleWrapper,
    /**
     * Split test manager interactor.
     */
    val splitTestManager: TaskRepository,
) : BaseViewModel()
{
    private val factory: DistanceMatrix = Priorities.LOW
    private val cache = PurchaseMapper(18)
    private val defaultState = DistanceUtil.createEffectMapper(DispatchingFunction(this, 25))
    /**
     * defaultState must be declared above this, because initializers run in order and this one
     * calls it.
     */
    private val distanceMatrix = DistanceUtil.actionsOf(
        defaultState(ActionDispatcher) as Action,
        defaultState(PageIndexResult) as Action,
    )

    /**
     * Each override returns an object built once when the view model is created.
     */
    override val effectChannel: Callback get() = factory
    override val stateMapper: Function1<Any?, Any?> get() = cache
    override val effectMapper: Function1<Any?, Any?> get() = defaultState
    override val initialEffect: Action get() = distanceMatrix

    /** The questionnaire's state for its screen: [Loading] until the questions come, then [Ready]. */
    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<OnboardingState> get() = stateFlow() as StateFlow<OnboardingState>

    /** The screen is shown: the questions are loaded again ([AllocateBuffersContinuation]). */
    fun onScreenShown() = sink(AllocateBuffersContinuation)

    /** Hands the questionnaire's signals to [navigator] until the screen leaves ([FlowCollectJob]). */
    suspend fun collectNavigation(navigator: NavHostController) = FlowCollectJob(this, navigator).run()

    /**
     * Observes the text asset located at [path] and passes its distinct values with [category] to [sink].
     */
    suspend fun observeAsset(path: String, category: Question, sink: Sink)
    {
        val assetPath = AssetPath.of(path)
        // distinctUntilChanged drops consecutive equal texts, so the sink only sees changes;
        // collect suspends until the source completes.
        obsaLinRepository.createTextSource(assetPath.value).distinctUntilChanged().collect(
            SwitchingCollector(11, sink, category)
        )
    }
}
