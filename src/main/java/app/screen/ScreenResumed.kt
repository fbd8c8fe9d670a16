package app.screen

/** A screen's event: its lifecycle resumed (ResumeEventObserver's mode 1 sends it to the screen's sink). */
data object ScreenResumed
