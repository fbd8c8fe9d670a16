package app.ui4

/** Whether the soft keyboard is open (KeyboardVisibilityListener: it covers more than 15 % of the root view) or closed. */
enum class GalleryState { Opened, Closed }
