package app.editor.action2

import app.analytics.events2.Background
import graphics.ColorValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Transparent, white, black in this order; only the transparent entry has its flag set. The Kotlin
 * form of RemoveBgDefaults.java (left out): Java can't call AvailableColor's constructor, whose
 * colour is a value class.
 */
object RemoveBgDefaults {
    val presetColors: ImmutableList<AvailableColor> = persistentListOf(
        AvailableColor(ColorValue.Transparent, Background.Transparent, true),
        AvailableColor(ColorValue.White, Background.White, false),
        AvailableColor(ColorValue.Black, Background.Black, false),
    )
}
