package app.flow6

/** Asks the dashboard for its home tab (collectRoutes navigates there); sent on the view model's request channel. */
data object OpenHome : Marker
