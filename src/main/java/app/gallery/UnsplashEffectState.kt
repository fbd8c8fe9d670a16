/*
 * Carries an Unsplash search effect so it can be handled as a picker state.
 */
package app.gallery

import app.search.UnsplashEffect

data class UnsplashEffectState(
    val effect: UnsplashEffect,
) : PickerState {
    override fun toString(): String = "UnsplashEffect(effect=$effect)"
}
