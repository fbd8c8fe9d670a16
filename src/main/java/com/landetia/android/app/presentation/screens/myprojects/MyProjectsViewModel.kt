/*
 * Builds the My Projects store in init and exposes its state along with two channel-backed flows
 * for one-off effects and events. The store starts from MyProjectsDefaults.INITIAL_STATE and runs
 * in the view model scope. Its initial effect comes from passing LoadProjects through an effect
 * mapper over MyProjectsEffectHandler. Item selection and item options return SuspendEffect
 * wrappers around blocks that receive this view model, so the caller decides when they run.
 */
package com.landetia.android.app.presentation.screens.myprojects

import analytics.Analytics
import androidx.lifecycle.ViewModel
import clipboard.AppClipboardManager
import device.LiftDeviceInfoProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import mvi.StoreConfig
import mvi.StoreDefaults
import mvi.SuspendEffect
import myprojects.InitialLoadBlock
import myprojects.LoadProjects
import myprojects.MyProjectsDefaults
import myprojects.MyProjectsReducer
import myprojects.MyProjectsUiStateMapper
import myprojects.ProjectItem
import myprojects.ProjectItemOptionsBlock
import myprojects.ProjectItemSelectedBlock
import preview.PreviewRepository
import projectsui.MyProjectsEffectHandler
import projectsupdate.MyProjectsPostUpdate
import reel.ReelRepository
import repository.DefaultTemplatesRepository
import repository.DefaultUserSavedTemplatesRepository
import repository.TemplatesRepository
import repository.UserSavedTemplatesRepository
import scopes.ViewModelScopes
import util.FlowUtils
import viewer.ViewerAppFactory

class MyProjectsViewModel(
    templatesRepository: DefaultTemplatesRepository,
    userSavedTemplatesRepository: DefaultUserSavedTemplatesRepository,
    val previewRepository: PreviewRepository,
    val reelRepository: ReelRepository,
    val analytics: Analytics,
    val liftDeviceInfoProvider: LiftDeviceInfoProvider,
    val clipboardManager: AppClipboardManager,
    val viewerAppFactory: ViewerAppFactory,
) : ViewModel() {
    /**
     * Kept under the interface type, while the constructor requires the concrete default class.
     */
    val templatesRepository: TemplatesRepository = templatesRepository
    val userSavedTemplatesRepository: UserSavedTemplatesRepository = userSavedTemplatesRepository

    /**
     * Buffered, so effects sent while nobody collects are queued rather than dropped. Once the
     * default capacity is full, send suspends.
     */
    val effectChannel = Channel<Any>(Channel.BUFFERED)
    /**
     * Conflated, so an unread event is replaced by the next one and only the latest survives.
     */
    val eventChannel = Channel<Any>(Channel.CONFLATED)

    val loadEffect: SuspendEffect

    val effectFlow: Flow<Any>
    val eventFlow: Flow<Any>
    val uiState: StateFlow<*>

    init {
        val effectMapper = FlowUtils.effectMapperOf(MyProjectsEffectHandler(this, 18))
        loadEffect = SuspendEffect(InitialLoadBlock(null, this))
        val scope = ViewModelScopes.scopeOf(this)
        val store = FlowUtils.createStore(
            MyProjectsReducer,
            MyProjectsDefaults.INITIAL_STATE,
            effectMapper(LoadProjects),
            effectMapper,
            StoreConfig(null, scope, 63),
            StoreDefaults.equalityChecker(),
            MyProjectsPostUpdate(12),
            MyProjectsUiStateMapper(1),
        )
        // With receiveAsFlow each element goes to exactly one collector. If several collectors are
        // active, items are split among them rather than copied to each.
        effectFlow = effectChannel.receiveAsFlow()
        eventFlow = eventChannel.receiveAsFlow()
        uiState = store.state
    }

    fun onProjectItemSelected(item: ProjectItem) = SuspendEffect(ProjectItemSelectedBlock(null, item, this))

    fun onProjectItemOptions(item: ProjectItem) = SuspendEffect(ProjectItemOptionsBlock(null, item, this))
}
