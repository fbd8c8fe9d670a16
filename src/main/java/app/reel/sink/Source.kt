package app.reel.sink

/** A screen's effect built from a suspending block over the store's sink (ReelsViewModel.context). */
typealias Source = RunnableEffect
