package app.reels2

import app.core3.Option

/** The route a navigation option opens: its key (a Route's key is its route string). */
fun Option.toRoute(): String = key
