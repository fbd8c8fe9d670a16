package app.dradelix

/** Follows the story access of the user's subscriptions into the preview's state (DradeLixMapper). */
data object ObserveSubscriptions : UiEvent
