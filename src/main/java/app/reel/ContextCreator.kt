/*
 * Builds an ExportDescription for a Reel: it creates the reel app through the view model's
 * factory, starts AwaitWithTimeout in the view model scope to complete a readiness deferred, and
 * returns at once with that deferred as readySignal.
 */
package app.reel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.datatypes.Resolution
import app.editor.action.ValueSupplier as ItemSectionBuilder
import app.reel.model.Reel
import export.AudioTrackDescription
import export.ExportDescription
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class ContextCreator(
    val host: ReelViewModel,
    val surface: Reel,
    val settings: Resolution,
    val extras: List<AudioTrackDescription>
) : (Context) -> ExportDescription {

    override fun invoke(p1: Context): ExportDescription {
        val factory  = host.viewerAppFactory
        val scope    = host.viewModelScope
        val game     = factory.buildReel(surface, false, scope, false)
        val done     = CompletableDeferred<ItemSectionBuilder>()
        scope.launch  {
            AwaitWithTimeout(game, done).invokeSuspend()
        }
        // This is null when any link in the context chain is null, and the description then gets a
        // null sharedContext.
        val egl      = host.logger.context?.context?.context
        return ExportDescription(
            app          = game.ecsApp,
            readySignal  = done,
            outputResolution = settings,
            audioTracks  = extras,
            sharedContext = egl,
        )
    }
}
