/*
 * Screen state: the sink that takes user actions, plus an optional video URI.
 */
package paywall.ui

import app.reel.sink.Sink

data class IntroState(val sink: Sink, val videoUri: String?)
