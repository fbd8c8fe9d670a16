package app.editor.menu

import app.datatypes.Layer
import app.editor.ShapeBorder
import app.editor.ShapeForeground
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import kotlinx.collections.immutable.persistentListOf

/**
 * The layer selected on the editor's canvas ([layer]; null when none is) with the bottom menu
 * [session] open for it. The editor's reducer returns the next session for each menu event.
 */
data class MediaItem(
    val layer: Layer?,
    val session: Session2,
) {
    companion object {
        /**
         * The menu of [layer] as it is selected: the items of its kind with the layer's own values (a shape's
         * colour, border and opacity, a sticker's opacity), the first one open; null for a kind with no menu here.
         */
        fun of(layer: Layer): MediaItem? = when (val type = layer.mediaItem.type) {
            is ShapeMediaType -> Session2(
                persistentListOf(ShapeForeground(type.foreground, false), ShapeBorder(type.border, type.borderWidth, false), OpacityMenuItem(type.opacity)),
                0,
                ContentType.Shape,
            )
            is StickerMediaType -> Session2(persistentListOf(OpacityMenuItem(type.opacity)), 0, ContentType.Sticker)
            else -> null
        }?.let { MediaItem(layer, it) }
    }
}
