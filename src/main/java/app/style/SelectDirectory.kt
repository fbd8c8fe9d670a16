package app.style

import gallery.GalleryDirectory

/**
 * Event selecting a directory.
 */
@JvmInline
public value class SelectDirectory(public val directory: GalleryDirectory) : GalleryEvent
