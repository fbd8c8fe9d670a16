/*
 * Wraps an Effect that failed as a LoadingCommand, keeping the effect itself.
 */
package app.email

internal data class EffectFailed(val effect: Effect): LoadingCommand
