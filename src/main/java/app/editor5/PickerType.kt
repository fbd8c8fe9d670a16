package app.editor5

/**
 * A request the editor shows (Sticker: the sticker panel; MediaAction: the media picker), carrying the
 * handler of its result. The app names this one family under several names; they point here.
 */
interface PickerType

typealias PickerRequest = PickerType
typealias EditorRequest = PickerType
typealias EditorItemData = PickerType
typealias PanelCallbacks = PickerType

/** The request that EditorViewModel holds while its sheet shows it. */
typealias PageIndexResult = PickerType

/** A sticker request: its onResult takes the sticker panel's events (ForwardEvent kind 1). */
typealias StickerCallbacks = Sticker

/** EditorViewModel closes its sheet once a request's result is handed on (ForwardEvent). */
typealias TransitionRunner = EditorViewModel

/** The context a media picker is opened from. */
typealias PickerContext = app.gallery.PickerContext
