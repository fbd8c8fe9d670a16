package app.gallery

import app.datatypes.Uri2
import kotlinx.collections.immutable.ImmutableList

/** What the gallery picker hands back to the screen that opened it: DataEvent or GalleryEventDismiss. */
interface GalleryEvent

/** The picked media, each with the uri it is read from, in the order picked. */
data class DataEvent(val data: ImmutableList<Pair<Uri2, MarkerState>>) : GalleryEvent

/** The picker closed without a pick. */
object GalleryEventDismiss : GalleryEvent
