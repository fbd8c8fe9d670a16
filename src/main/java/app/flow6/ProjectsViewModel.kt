/*
 * An Android ViewModel holding the repositories and services that the projects screen's loaders
 * reach through it, and wiring an MVU store whose state it exposes. Two channels carry Marker
 * requests: openRequests buffers each one, while latestRequests is conflated and keeps only the
 * newest unread value. Both are exposed through receiveAsFlow, so each value goes to a single
 * collector. The story session obtained under the "StoryMaker" key lives as long as the view model
 * and is closed in onCleared.
 */
package app.flow6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events2.Analytics
import app.data.CachedRepository
import app.reels6.StorageRouter
import app.media11.ResourceHolder
import app.templates.UserTemplateRepository
import app.egl.TemplateLoader
import app.clipboard.ClipboardProvider
import app.reels4.ReelPlayerFactory
import app.assets4.DeviceInfoProvider
import app.exitdialog.get
import app.exitdialog.warmUp
import app.reel.sink.MvuConfig
import app.ui.EffectDispatcher
import app.util.DistanceUtil
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class ProjectsViewModel(
    val templatesRepository: UserTemplateRepository,
    val userSavedTemplatesRepository: ResourceHolder,
    val previewRepository: CachedRepository,
    val reelRepository: StorageRouter,
    val analytics: Analytics,
    val liftDeviceInfoProvider: DeviceInfoProvider,
    val clipboardManager: ClipboardProvider,
    val viewerAppFactory: ReelPlayerFactory,
    sharedEGLContextManager: TemplateLoader,
) : ViewModel() {

    /**
     * This block runs before storySession is assigned, because Kotlin runs property initialisers
     * and init blocks in declaration order.
     */
    init {
        warmUp()
    }

    val storySession = sharedEGLContextManager.get("StoryMaker")

    val openRequests = Channel<Marker>(capacity = Channel.BUFFERED)
    val latestRequests = Channel<Marker>(capacity = Channel.CONFLATED)

    val effectDispatcher: ProjectsEffectDispatcherImpl

    val openEvents: Flow<Marker>
    val latestEvents: Flow<Marker>

    val state: StateFlow<Provider>

    init {
        val effectMapper = DistanceUtil.createEffectMapper(EffectDispatcher(this, 15))
        effectDispatcher = ProjectsEffectDispatcherImpl(this)

        // The store starts from Provider.Initial and is given viewModelScope, so its work is tied
        // to this view model's lifetime.
        val store = DistanceUtil.createStore(
            initialState = Provider.Initial,
            updateLogic = ProjectsUpdateLogicImpl,
            effectHandler = effectMapper(NoOp),
            effectMapper = effectMapper,
            settings = MvuConfig(scope = viewModelScope),
            mapper = ProjectsViewChangerImpl(),
            uiLogic = ProjectsUiLogicImpl(),
            logger = SafeDebouncer(),
        )

        openEvents = openRequests.receiveAsFlow()
        latestEvents = latestRequests.receiveAsFlow()

        state = store
            .state
    }

    override fun onCleared() {
        storySession.close()
    }

}
