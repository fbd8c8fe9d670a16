/*
 * Forwards each incoming event to the editor repository in its own coroutine, with the routing
 * fixed by the mode chosen at construction. Mode 0 treats the event as a Float and stores it with
 * setValue. Any other mode treats it as a FillUpdate and picks an apply function by its subtype.
 * invoke returns as soon as the coroutine is launched, so callers never wait for an update to
 * finish.
 */
package app.media9

import app.editor.applyBorderWidth
import app.editor.applyCornerRadius
import app.editor.applyFillStyle
import app.editor.applyFillWithFlag
import app.editor.applyGradient
import app.editor.applyOpacity
import app.editor.applyShadowSize
import app.editor.applyStrokeWithFlag
import app.editor3.EditorRepository
import app.fill.event.BorderWidthUpdate
import app.fill.event.CornerRadiusUpdate
import app.fill.event.FillUpdate
import app.fill.event.OpacityUpdate
import app.fill.event.ShadowSizeUpdate
import app.fill.event.TextAlign
import app.fill.event.TextBackgroundColor
import app.fill.event.TextColor
import app.fill.event.TextFont
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Used as a plain function value, so it can be passed wherever an (Any?) -> Unit callback is
 * expected.
 */
class AppEventHandler(
    private val scope: CoroutineScope,
    private val repository: EditorRepository,
    private val mode: Int,
) :  (Any?) -> Unit {
    override fun invoke( event: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if a mode-0 handler receives anything other than a non-null
                // Float.
                val value = event as Float
                scope.launch { repository.setValue(value) }
            }
            else -> {
                // The cast throws for events that are not FillUpdate, while unmatched FillUpdate
                // subtypes fall through the inner when.
                val appEvent = event as FillUpdate
                // FillUpdate subtypes not listed below are ignored without error.
                when (appEvent) {
                    is TextAlign -> {
                        // Each branch hands the repository and the already smart-cast event to one
                        // apply function, for example TextFont to applyGradient.
                        scope.launch { applyFillStyle(repository, appEvent) }
                    }
                    is TextBackgroundColor -> {
                        scope.launch { applyFillWithFlag(repository, appEvent) }
                    }
                    is TextColor -> {
                        scope.launch { applyStrokeWithFlag(repository, appEvent) }
                    }
                    is TextFont -> {
                        scope.launch { applyGradient(repository, appEvent) }
                    }
                    is OpacityUpdate -> {
                        scope.launch { applyOpacity(repository, appEvent) }
                    }
                    is BorderWidthUpdate -> {
                        scope.launch { applyBorderWidth(repository, appEvent) }
                    }
                    is ShadowSizeUpdate -> {
                        scope.launch { applyShadowSize(repository, appEvent) }
                    }
                    is CornerRadiusUpdate -> {
                        scope.launch { applyCornerRadius(repository, appEvent) }
                    }
                }
            }
        }
    }
}
