package app.gallery

/** What the gallery picker hands back to the screen that opened it: DataEvent or GalleryEventDismiss. */
interface GalleryEvent
