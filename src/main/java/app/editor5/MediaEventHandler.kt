/*
 * Turns picker and async-task results into editor callbacks, recording analytics on the way. Each
 * instance handles one kind fixed at construction, and invoke casts the untyped event to match
 * that kind. The callback is read through a Compose State on every call, so the latest lambda
 * runs.
 */
package app.editor5

import analytics.ProgressShown
import app.analytics.events2.Analytics
import app.analytics.events2.CategoryAdded
import app.analytics.events2.MediaAdded
import app.analytics.events2.MediaContext
import app.analytics.events2.MediaType
import androidx.compose.runtime.State
import sticker.StickerCategory
import app.gallery.MediaPickResult
import stickers2.ShapePicked
import stickers2.StickerEvent
import stickers2.StickerPicked
import tracking.buildStickerCategories

// kind 0 handles a media pick result, 1 a sticker pick, anything else an AsyncEcsContext event
class MediaEventHandler(private val sink: Analytics, private val callback: State<(Any?) -> Unit>, private val kind: Int) : (Any?) -> Unit {
    /**
     * An event of the wrong type for kind throws on the cast.
     */
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                // Nullable cast: a null result skips tracking but is still forwarded, wrapped in
                // MediaPickerEvent.
                val e = event as MediaPickResult?
                e?.let {
                    // Photos report a duration of 0L; videos report their durationSec.
                    if (!e.isVideo) sink.track(
                        MediaAdded(
                            MediaContext.MediaButton,
                            listOf(MediaType.Photo),
                            0L
                        )
                    ) else sink.track(MediaAdded(MediaContext.MediaButton, listOf(MediaType.Video), e.durationSec))
                }
                // Runs after tracking, so the analytics event is sent before the editor reacts.
                callback.value.invoke(MediaPickerEvent(e))
            }
            1 -> {
                // Non-null cast: a null event throws here instead of being forwarded.
                val e = event as StickerEvent
                // Unlike kind 0, the callback runs before tracking here.
                callback.value.invoke(StickerPickedEvent(e))
                // Other StickerEvent types are forwarded but not tracked.
                if (e is ShapePicked) sink.track(
                    CategoryAdded(
                        buildStickerCategories(
                            StickerCategory.Shapes
                        )
                    )
                ) else if (e is StickerPicked) sink.track(CategoryAdded(e.category))
            }
            else -> {
                // Each of the five enum constants maps to exactly one action object.
                when (event as AsyncEcsContext) {
                    AsyncEcsContext.SUCCESS -> callback.value.invoke(SuccessAction)
                    AsyncEcsContext.FAILURE -> callback.value.invoke(FailureAction)
                    AsyncEcsContext.IN_PROGRESS -> {
                        // IN_PROGRESS is the only async state tracked, and tracking happens before
                        // the callback.
                        sink.track(ProgressShown)
                        callback.value.invoke(ProgressAction)
                    }

                    AsyncEcsContext.TIMEOUT -> callback.value.invoke(TimeoutAction)
                    AsyncEcsContext.CANCELLED -> callback.value.invoke(CancelAction)
                }
            }
        }
    }
}
