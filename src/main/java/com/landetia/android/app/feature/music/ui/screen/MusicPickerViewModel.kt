/*
 * Holds the music picker screen's state machine: it gives BaseViewModel a fixed initial state, the
 * shared Reducer and an effect handler built around MusicPickerEffectHandler. It then builds
 * stateFlow from the LoadMusicEffect and PlayMusicEffect entries. The constructor keeps the
 * repositories, use cases, permission helpers and analytics as private fields.
 */
package com.landetia.android.app.feature.music.ui.screen

import analytics.Analytics
import effects.effectHandlerOf
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import launcher.MultiplePermissionsLauncher
import music.LibraryMusicRepository
import music.MusicRepository
import musicpicker.LoadMusicEffect
import musicpicker.PickerInitialState
import musicpicker.PickerUiState
import musicpicker.PlayMusicEffect
import musicpicker.Reducer
import musicpickereffects.MusicPickerEffectHandler
import musicusecases.GetTrackByIdUseCase
import musicusecases.LoadLiftMusicUseCase
import musicusecases.LoadTrackMediaUseCase
import mvi.BaseViewModel
import permissions.PermissionManager
import picker.PickerState

class MusicPickerViewModel(
    private val musicRepository: MusicRepository,
    private val getTrackByIdUseCase: GetTrackByIdUseCase,
    private val loadLiftMusicUseCase: LoadLiftMusicUseCase,
    private val loadTrackMediaUseCase: LoadTrackMediaUseCase,
    private val permissionManager: PermissionManager,
    private val libraryMusicRepository: LibraryMusicRepository,
    private val multiplePermissionsLauncher: MultiplePermissionsLauncher,
    private val analyticsHandler: Analytics
) : BaseViewModel() {
    private val job: CompletableJob = SupervisorJob()

    override val pickerState: PickerState = PickerState(11)

    override val initialState: PickerUiState = PickerInitialState

    override val reducer = Reducer

    /**
     * The handler receives this while the constructor is still running, so stateFlow is not yet
     * assigned when MusicPickerEffectHandler is created.
     */
    override val effectHandler = effectHandlerOf(MusicPickerEffectHandler(this, 10))

    /**
     * Keep this below reducer and effectHandler, because properties initialize in declaration
     * order and moving it up would run actionsFlow before those are set.
     */
    override val stateFlow = actionsFlow(LoadMusicEffect, PlayMusicEffect)
}
