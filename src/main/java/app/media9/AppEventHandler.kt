package app.media9

import app.editor.ApplyBorderWidth
import app.editor.ApplyCornerRadius
import app.editor.ApplyFillStyle
import app.editor.ApplyFillWithFlag
import app.editor.ApplyGradient
import app.editor.ApplyOpacity
import app.editor.ApplyShadowSize
import app.editor.ApplyStrokeWithFlag
import app.editor3.EditorRepository
import app.fill.event.AppEvent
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
 * Dispatches editor events from a single callback. The mode decides how the event is cast, so each
 * instance handles only one event shape.
 */
class AppEventHandler(
    private val scope: CoroutineScope,
    private val repository: EditorRepository,
    private val mode: Int,
) :  (Any?) -> Unit {
    /**
     * A wrong event type throws ClassCastException. Each accepted event starts its own coroutine
     * on scope, so invoke returns before the repository changes.
     */
    override fun invoke( event: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 accepts only a Float.
                val value = event as Float
                scope.launch { repository.setValue(value) }
            }
            else -> {
                val appEvent = event as AppEvent
                // AppEvent subtypes not listed below are ignored without error.
                when (appEvent) {
                    is TextAlign -> {
                        scope.launch { ApplyFillStyle(repository, appEvent) }
                    }
                    is TextBackgroundColor -> {
                        scope.launch { ApplyFillWithFlag(repository, appEvent) }
                    }
                    is TextColor -> {
                        scope.launch { ApplyStrokeWithFlag(repository, appEvent) }
                    }
                    is TextFont -> {
                        scope.launch { ApplyGradient(repository, appEvent) }
                    }
                    is OpacityUpdate -> {
                        scope.launch { ApplyOpacity(repository, appEvent) }
                    }
                    is BorderWidthUpdate -> {
                        scope.launch { ApplyBorderWidth(repository, appEvent) }
                    }
                    is ShadowSizeUpdate -> {
                        scope.launch { ApplyShadowSize(repository, appEvent) }
                    }
                    is CornerRadiusUpdate -> {
                        scope.launch { ApplyCornerRadius(repository, appEvent) }
                    }
                }
            }
        }
    }
}
