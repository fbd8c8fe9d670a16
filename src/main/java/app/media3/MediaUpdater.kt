/*
 * Returns a copy of a Photo with one field changed from a PhotoEdit. Kind picks the field and the
 * PhotoEdit subtype the change is cast to; a change of another subtype makes the cast throw.
 */
package app.media3

import app.editor.event.AdjustUpdate
import app.editor.event.FilterUpdate
import app.editor.event.BorderUpdate
import app.editor.event.BackgroundUpdate
import app.editor.event.FilterLevelUpdate
import app.editor.event.PhotoEdit
import app.media13.Photo
import app.util.ListUtils
import kotlin.jvm.functions.Function1

class MediaUpdater(
    private val change: PhotoEdit,
    private val kind: Int
) : Function1<Any, Any?> {
    override fun invoke(other: Any): Any? {
        val it = other as Photo
        return when (kind) {
            // Puts the change's key and value into ListUtils.persistentCopy of the current adjust,
            // and stores the result.
            0 -> it.copy(
                adjust = ListUtils.persistentCopy(it.adjust).put((change as AdjustUpdate).key, change.value)
            )
            1 -> it.copy(
                filterLevel = (change as FilterLevelUpdate).level
            )
            // A null uri falls back to the photo's own uri with isFile false; a uri u gives
            // cropDataUri u and isFile true.
            2 -> {
                val a = (change as BackgroundUpdate).uri
                it.copy(
                    cropDataUri = a ?: it.uri,
                    isFile = a != null
                )
            }
            3 -> it.copy(
                filter = (change as FilterUpdate).filter
            )
            else -> it.copy(
                border = (change as BorderUpdate).border
            )
        }
    }
}
