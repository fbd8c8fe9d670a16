package app.feed.paging

import repository.LibraryRepository
import repository.TrackRepository
import provider.DistanceUtil
import app.analytics.events2.Analytics
import app.animation.easing.SwitchFunction1
import app.context.ContextChecker
import app.editor.action.PredicateFunc
import app.flow9.FlowToken
import app.flow9.MediaResolver
import app.flow9.TrackMediaLoader
import app.result.PermissionLauncher
import app.ui.paywall.FixedLoopPolicy
import kotlinx.coroutines.SupervisorJob
import viewmodel.BaseViewModel

class MusicViewModel(private val musicRepository: TrackRepository, private val getTrackByIdUseCase: MediaResolver,
    private val loadLiftMusicUseCase: FlowToken, private val loadTrackMediaUseCase: TrackMediaLoader,
    private val permissionManager: ContextChecker, private val libraryMusicRepository: LibraryRepository,
    private val multiplePermissionsLauncher: PermissionLauncher,
    private val analyticsHandler: Analytics) : BaseViewModel() {
    /**
     * All fields below are created once, at construction, in declaration order.
     */
    private val supervisorJob = SupervisorJob();
    private val selectionStateAdapter = FixedLoopPolicy(23);
    private val coroutineContext = MainCallbacks;
    private val trackStateMapper = SwitchFunction1(20);
    /**
     * The state provider gets this view model while it is still being constructed, before
     * actionsFlow is assigned.
     */
    private val stateProvider = DistanceUtil.createStateProvider(PredicateFunc(this, 3));
    /**
     * ToggleEvent(false) comes before ResetEvent in the combined effects.
     */
    private val actionsFlow = combineEffects(arrayOf(ToggleEvent(false), ResetEvent));
    /**
     * These overrides return the instances built at construction, so every call returns the same
     * object.
     */
    override fun getStateProvider() = stateProvider;

    override fun getActionsFlow() = actionsFlow;

    override fun getTrackStateMapper() = trackStateMapper;

    override fun getSelectionStateAdapter() = selectionStateAdapter;

    override fun getCoroutineContext() = coroutineContext;
}
