package app.dradelix

/** Closes the preview: the screen gets BackClick (DradeLixMapper), as with no template id to load. */
data object ResetPreview : UiEvent
