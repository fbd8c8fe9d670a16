/*
 * Starts two sibling coroutines in the receiver scope and feeds both into the same Sink. The first
 * reads the "banners" binary source, drops null emissions, keeps only active banners and skips a
 * list equal to the previous one before handing it to a BannersCollector. The second hands every
 * non-null introShown value from the remove-bg config to an IntroShownUpdater. Because both use
 * collectLatest, a new value cancels work still running for the previous one.
 */
package app.ui

import app.datatypes.AssetPath
import app.reel.sink.Sink
import removebg2.RemoveBgConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ScopeLauncher(
    private val viewModel: ReelsViewModel,
    private val bannerState: Sink
) {
    fun CoroutineScope.launchAll() {
        launch {
            viewModel.bannersRepository.obsaLinRepository.createBinarySource(AssetPath.of("banners").value).filterNotNull().map { banners ->
                banners.filter {
                    it.isActive()
                }
            }.distinctUntilChanged().collectLatest(BannersCollector(bannerState))
        }

        launch {
            // The config is cast to RemoveBgConfig, so any other config type throws
            // ClassCastException here.
            val configFlow = (viewModel.isRemoveBgIntroShownUseCase.removeBgConfigRepository.config as RemoveBgConfig).introShown
            @Suppress("UNCHECKED_CAST")
            configFlow.filterNotNull().collectLatest(IntroShownUpdater(bannerState, null) as suspend (Boolean) -> Unit)
        }
    }
}
