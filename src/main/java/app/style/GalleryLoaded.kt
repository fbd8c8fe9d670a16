package app.style

import kotlinx.collections.immutable.PersistentList

/**
 * Event carrying the loaded directories.
 */
@JvmInline
public value class GalleryLoaded(public val directories: PersistentList<gallery.GalleryDirectory>) : GalleryEvent
