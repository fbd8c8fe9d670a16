/*
 * Builds the export description of a reel when invoked. It starts a reel player in the given
 * scope, with media autostart and video previews only. It returns the player's app together with a
 * ready signal that completes later, an output size from the scene size, no audio tracks and the
 * player's context if any.
 */
package app.export3

import android.content.Context
import app.editor.action.ValueSupplier as LazyMessageSupplier
import app.reel.model.Reel
import app.reels4.ReelPlayerFactory
import export.ExportConfig
import export.ExportDescription
import geometry.power2
import kotlin.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal class ReelInfoProvider(
    private val reel: Reel,
    private val viewerAppFactory: ReelPlayerFactory,
    private val delayDuration: Duration
) : (CoroutineScope, Context, ExportConfig) -> ExportDescription {

    override fun invoke(
        scope: CoroutineScope,
        context: Context,
        config: ExportConfig
    ): ExportDescription {
        val size = reel.sceneConfig.size.power2(2)
        val data = viewerAppFactory.buildReel(
            reel = reel,
            autoStartMedia = true,
            scope = scope,
            showOnlyVideoPreviews = true
        )
        val deferredReady = CompletableDeferred<LazyMessageSupplier>()
        // Ready once the reel state emitted and the extra delay elapsed
        scope.launch {
            // firstOrNull resumes on the first state, or with null if the flow ends empty. If
            // scope is cancelled first, readySignal never completes.
            data.stateFlow.firstOrNull()
            delay(delayDuration)
            deferredReady.complete(LazyMessageSupplier(3))
        }
        return ExportDescription(
            app = data.ecsApp,
            readySignal = deferredReady,
            outputResolution = size,
            audioTracks = emptyList(),
            sharedContext = viewerAppFactory.player?.context?.context
        )
    }
}
