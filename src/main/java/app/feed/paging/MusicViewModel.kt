package app.feed.paging

import app.library.LibraryRepository
import app.repository.TrackRepository
import app.analytics.events2.Analytics
import app.animation.easing.SwitchFunction1
import app.context.ContextChecker
import app.editor.action.PredicateFunc
import app.flow9.FlowToken
import app.flow9.MediaResolver
import app.flow9.TrackMediaLoader
import app.result.PermissionLauncher
import app.reel.sink.Action
import app.reel.sink.CombinedEffect
import base.BaseViewModel
import callback.Callback

class MusicViewModel(internal val musicRepository: TrackRepository, internal val getTrackByIdUseCase: MediaResolver,
    internal val loadLiftMusicUseCase: FlowToken, internal val getTrackMediaUseCase: TrackMediaLoader,
    internal val permissionManager: ContextChecker, internal val libraryMusicRepository: LibraryRepository,
    internal val multiplePermissionsLauncher: PermissionLauncher,
    internal val analyticsHandler: Analytics) : BaseViewModel() {
    /** The first MusicState: the lift-music tab loading, no track picked. */
    override val stateMapper: Function1<Any?, Any?> = SwitchFunction1(20)
    override val effectChannel: Callback = MusicStateReducer() as Callback
    override val effectMapper: Function1<Any?, Any?> = PredicateFunc(this, 3)

    /**
     * ToggleEvent(false) comes before ResetEvent in the combined effects: the lift-music load and
     * the library's tracks, as soon as the store starts.
     */
    override val initialEffect: Action =
        CombinedEffect(listOf(ToggleEvent(false), ResetEvent).map { effectMapper(it) as Action })

    /** Starts the store, whose first effects ([initialEffect]) load the lift music and the library's tracks. */
    fun loadTracks() {
        stateFlow()
    }
}
