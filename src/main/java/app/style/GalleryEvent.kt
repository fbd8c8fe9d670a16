package app.style

/** An event of the device gallery in the media picker: a directory or an item selected, the media loaded. */
interface GalleryEvent
