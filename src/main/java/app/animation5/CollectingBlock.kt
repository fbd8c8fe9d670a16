/*
 * Wraps a list as a storage function, appending each definition it receives to that list whatever
 * mode holds.
 */
package app.animation5

import animation3.AnimationDefinition

class CollectingBlock(
    val mode: Int,
    val list: ArrayList<AnimationDefinition>
): (AnimationDefinition) -> Unit {
    override fun invoke(definition: AnimationDefinition) {
        when(mode) {
            0 -> list += definition
            else -> list += definition
        }
    }
}
