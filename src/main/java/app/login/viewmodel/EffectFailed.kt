/*
 * Event that reports a failed effect and moves the screen from loading to error.
 */
package app.login.viewmodel

data class EffectFailed(
    val effect: TermsState
) : TermsEvent
