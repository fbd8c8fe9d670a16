package app.dradelix

/** Refreshes the templates the preview reads (DradeLixMapper). */
data object RefreshPreview : UiEvent
