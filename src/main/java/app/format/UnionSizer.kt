/*
 * Combines two `Background`s by taking the larger value on each side, so the union covers
 * whichever is bigger per side. Example: lefts of 4 and 10 give 10. Equality and hashing depend on
 * both parts and on their order.
 */
package app.format

import kotlin.math.max
import unit.Density
import unit.LayoutDirection

class UnionSizer(
    val first: Background,
    val second: Background,
) : Background {
    override fun getLeft(
        density: Density,
        layoutDirection: LayoutDirection,
    ): Int = max(first.getLeft(density, layoutDirection), second.getLeft(density, layoutDirection))

    override fun getRight(
        density: Density,
        layoutDirection: LayoutDirection,
    ): Int = max(first.getRight(density, layoutDirection), second.getRight(density, layoutDirection))

    override fun getTop(density: Density): Int = max(first.getTop(density), second.getTop(density))

    override fun getBottom(density: Density): Int = max(first.getBottom(density), second.getBottom(density))

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> {
                true
            }

            other !is UnionSizer -> {
                false
            }

            else -> {
                other.first == first && other.second == second
            }
        }

    /**
     * The order matters here: `(a ∪ b)` and `(b ∪ a)` usually hash differently, and `equals` also
     * compares positionally.
     */
    override fun hashCode(): Int = first.hashCode() + 31 * second.hashCode()

    override fun toString(): String = "($first ∪ $second)"
}
