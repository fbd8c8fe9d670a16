/*
 * Provides a named `Background` whose sides come from an `ItemProvider` held in observable state,
 * so readers of the sides see updates made through `setBounds`. Density and layout direction are
 * ignored by every getter. Equality follows the current bounds, while the hash uses only the name.
 */
package app.format

import runtime.ComposerHolder
import runtime.ComposerUtils
import unit.Density
import unit.LayoutDirection

class NamedBounds(
    initial: ItemProvider,
    val name: String,
) : Background {
    /**
     * The state is built with the default policy from `ComposerHolder`, which decides when a new
     * value counts as a change.
     */
    val state =
        ComposerUtils.createState(
            initial,
            ComposerHolder.DefaultPolicy,
        )

    override fun getLeft(
        density: Density,
        layoutDirection: LayoutDirection,
    ): Int = getBounds().left

    override fun getRight(
        density: Density,
        layoutDirection: LayoutDirection,
    ): Int = getBounds().right

    override fun getTop(density: Density): Int = getBounds().top

    override fun getBottom(density: Density): Int = getBounds().bottom

    fun getBounds(): ItemProvider = state.value as ItemProvider

    /**
     * Two instances are equal when their current bounds are equal, and names are not compared.
     */
    override fun equals(other: Any?): Boolean =
        when {
            other === this -> {
                true
            }

            other !is NamedBounds -> {
                false
            }

            else -> {
                getBounds() == other.getBounds()
            }
        }

    fun setBounds(bounds: ItemProvider) {
        state.value = bounds
    }

    override fun hashCode(): Int = name.hashCode()

    /**
     * Example: name "inset" with left 1, top 2, right 3, bottom 4 prints as inset(left=1, top=2,
     * right=3, bottom=4).
     */
    override fun toString(): String =
        name + "(left=" +
            getBounds().left +
            ", top=" +
            getBounds().top +
            ", " +
            "right=" +
            getBounds().right +
            ", bottom=" +
            getBounds().bottom +
            ')'
}
