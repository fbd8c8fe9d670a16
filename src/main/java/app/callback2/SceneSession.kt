package app.callback2

import app.core.WorldBuilder
import app.removebg.model.RemoveBgScene
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SceneSession(
    val ecsApp: WorldBuilder,
    val activeAssetTasks: StateFlow<Boolean>,
    private val mutableState: MutableStateFlow<RemoveBgScene>,
) {
    // The renderer's pieces (taskCounter, pipeline) and the preview's submitScene/submitAsset wait
    // in SceneSessionRoles.kt (README).
    val sceneState = mutableState.asStateFlow()
}
