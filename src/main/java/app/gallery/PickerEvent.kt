package app.gallery

/** An event of the media picker, carrying a gallery, Unsplash or selection event to its reducer. */
interface PickerEvent
