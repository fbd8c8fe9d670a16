package app.gallery

/** What the media picker shows: the picker opened (ShownState) or an Unsplash effect to run. */
interface PickerState
