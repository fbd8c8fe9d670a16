package app.style

/** An effect of the device gallery, run by the media picker's view model. */
interface GalleryEffectSource

/** Load the directories (when the read-media permissions are granted). */
object LoadDirectories : GalleryEffectSource

/** Ask for the read-media permissions. */
object RequestPermission : GalleryEffectSource

/** Take a photo with the camera and select it. */
object ActionRequested : GalleryEffectSource
