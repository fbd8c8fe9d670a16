/*
 * Handles a two-argument callback whose meaning is fixed by variant: 0 applies a border to a
 * photo, 1 applies one to a video, and any other value sets background content. Each branch first
 * casts both arguments, so a wrong type throws before anything is dispatched. It then sends an
 * EcsAppEffect that runs the matching continuation on the store, and only after that sends a
 * ReportEventAction for analytics. The Boolean second argument becomes the continuation's isActive
 * flag.
 */
package app.editor

import app.analytics.events2.BackgroundChanged
import app.analytics.events2.MediaPlacement
import app.analytics.events2.MediaType
import app.analytics.events2.StrokeApplied
import app.datatypes.ColorBorder
import app.background.picker.PickerType
import app.editor3.EditorRepository
import app.editor5.EcsAppEffect
import app.editor5.EffectDispatcher
import app.editor5.ReportEventAction
import app.media13.BackgroundColor
import app.media13.BackgroundContent
import app.media13.BackgroundGradient
import app.media13.LocalFile
import app.media13.Pattern2
import app.media13.RemoteFile
import paint.paintTypeName

class EventDispatchLambda(
    val dispatcher: EffectDispatcher,
    val store: EditorRepository,
    val variant: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Both parameters are untyped because the class implements Function2<Any?, Any?, Unit>; the
     * casts inside each branch restore their types.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        when (variant) {
            0 -> {
                val colorBorder = p1 as ColorBorder
                val applyToAll = p2 as Boolean
                dispatcher(
                    EcsAppEffect(store) { store.borderContinuation(colorBorder, applyToAll) },
                )
                val placement = MediaPlacement.FreeMedia
                dispatcher(
                    ReportEventAction(
                        StrokeApplied(
                            MediaType.Photo,
                        ),
                    ),
                )
            }
            1 -> {
                val colorBorder = p1 as ColorBorder
                val applyToAll = p2 as Boolean
                dispatcher(
                    EcsAppEffect(store) { store.videoContinuation(colorBorder, applyToAll) },
                )
                val placement = MediaPlacement.FreeMedia
                dispatcher(
                    ReportEventAction(
                        StrokeApplied(
                            MediaType.Video,
                        ),
                    ),
                )
            }
            else -> {
                val content = p1 as BackgroundContent
                val applyToAll = p2 as Boolean
                dispatcher(
                    EcsAppEffect(store) { store.contentContinuation(content, applyToAll) },
                )
                // Picks the analytics picker type from the content's subtype; for example, a
                // RemoteFile reports Unsplash. With no else branch, this when must cover every
                // subtype to compile.
                val pickerType = when (content) {
                    is BackgroundColor -> PickerType.Color
                    is BackgroundGradient -> PickerType.Gradient
                    is Pattern2 -> PickerType.Pattern
                    is LocalFile -> PickerType.Media
                    is RemoteFile -> PickerType.Unsplash
                }
                dispatcher(
                    ReportEventAction(
                        BackgroundChanged(
                            paintTypeName(pickerType),
                        ),
                    ),
                )
            }
        }
    }
}
