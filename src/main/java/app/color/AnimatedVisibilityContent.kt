/*
 * AnimatedVisibility content lambda that draws content with the state's current value, and draws
 * nothing while that value is null.
 */
package app.color

import runtime.Composer2
import runtime.MutableState2
import androidx.compose.animation.AnimatedVisibilityScope

internal class AnimatedVisibilityContent(
    val visibleState:MutableState2<Any?>,
    val content:Function3<Any,Composer2?,Int,Unit>,
    val flags:Int,
) : Function3<AnimatedVisibilityScope,Composer2?,Int,Unit> {
    override fun invoke(fadeScope:AnimatedVisibilityScope,composer:Composer2?,unused:Int) {
        visibleState.value?.let { payload ->
            content.invoke(payload,composer,flags and 8)
        }
    }
}
