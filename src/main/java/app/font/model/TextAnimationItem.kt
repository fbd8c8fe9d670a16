/*
 * Pairs an animation type with its drawable resource and a category id string.
 */
package app.font.model

import androidx.annotation.DrawableRes
import animation4.AnimationType

data class TextAnimationItem(
    val categoryId: String,
    val animationType: AnimationType,
    @DrawableRes val animationRes: Int
)
