package app.style

/**
 * Event carrying the loaded directories.
 */
@JvmInline
public value class GalleryLoaded(public val directories: Sl.c_2<gallery.GalleryDirectory>) : GalleryEvent
