package app.dradelix

/** Resets and closes the preview while it loads, as a missing scene does (PreviewReducer). */
data object BannerFactory : PreviewAction
