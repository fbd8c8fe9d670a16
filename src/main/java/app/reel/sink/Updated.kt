/*
 * Pairs the state an update returns with the single Action it schedules.
 */
package app.reel.sink

data class Updated(val state: Any?, val effect: Action)
