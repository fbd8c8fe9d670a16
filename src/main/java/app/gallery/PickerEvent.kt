package app.gallery

/** An event of the media picker, carrying a gallery, Unsplash or selection event to its reducer. */
interface PickerEvent

/** Does nothing but echo NoopEffect. */
object NoopEvent : PickerEvent

/** Hand on the media picked so far (the multi-picker's done button). */
object ProcessSelected : PickerEvent

/** The picker came on screen. */
object ShownEvent : PickerEvent

/** The media picker's route came without its template id or time frames (loadTemplatePreview). */
object MissingArguments : PickerEvent
