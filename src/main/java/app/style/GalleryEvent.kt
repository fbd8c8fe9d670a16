package app.style

/** An event of the device gallery in the media picker: a directory or an item selected, the media loaded. */
interface GalleryEvent

/** The read-media permissions were granted (or the media changed): load the gallery again. */
object PermissionGranted : GalleryEvent

object PermissionDenied : GalleryEvent

/** The user asked for the read-media permissions. */
object PermissionRequested : GalleryEvent

/** Load the directories again. */
object Refresh : GalleryEvent

/** The gallery's action tile (the camera) was tapped. */
object ActionClicked : GalleryEvent
