package app.export

/**
 * The export screen's events and effects that the reducer ([ExportReducer]) and the effects
 * ([EffectMapper]) name and no other file holds: the screen's buttons, the view model's own events, the
 * back and open-template effects, and the four notifications a [NotifyEvent] carries.
 */
internal data object ShareToCameraRoll : ExportEvent
internal data object ShareToInstagram : ExportEvent
internal data object ShareToFacebook : ExportEvent
internal data object ShareToOther : ExportEvent
internal data object CloseClicked : ExportEvent
internal data object BackPressed : ExportEvent
internal data object UseTemplateClicked : ExportEvent

/** Sent when the route's template can't be found: nothing can be exported. */
internal data object ExportFailureContinuation : ExportEvent

/** The effect that leaves the screen (close or back). */
data object ClearDecoderState : EditorEffect

/** What the export screen shows in its snackbar or error dialog (DispatchingCollector kind 0). */
sealed interface ConnectedAction
data object SavedToGalleryNotification : ConnectedAction
data object ExportErrorNotification : ConnectedAction
data object ShareErrorNotification : ConnectedAction
data object ShareUnavailableNotification : ConnectedAction

/** The view model's signals to the screen: leave it, or leave it for the template. */
data object ClearDecoderStateContinuation
data object DescribeContentsContinuation
