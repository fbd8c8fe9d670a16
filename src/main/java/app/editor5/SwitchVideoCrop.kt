/*
 * Editor event setting whether video cropping is enabled for the layer with this UUID.
 */
package app.editor5

import java.util.UUID

data class SwitchVideoCrop(
    val layerId: UUID,
    val isEnabled: Boolean
): EditorEvent
