/*
 * Runs one of two paths chosen by kind: kinds 0 and 1 hand a, b, delay, Palette.line and the style
 * to o0.e_2.s on the draw receiver, while other kinds delay the StoryProperties by a and animate
 * from 0 to 1 under the name "Story_Text_DoubleLines", passing Never.
 */
package app.ui3

import app.animation.easing.Interpolator2
import animation3.Never
import app.animation5.AnimationDsl
import story.StoryProperties
import story.StoryTextEffectNames
import app.theme.Palette

class StoryDrawLambda(
    val a: Long,
    val b: Long,
    val delay: Long,
    val style: Any?,
    val kind: Int, // 0 and 1 draw with the stroke in style; other kinds animate the text lines
) : (Any?) -> Any? {
    /**
     * style must be an o0.i_2 for kinds 0 and 1 and an Interpolator2 for the rest, or its cast
     * fails.
     */
    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0, 1 -> {
                val scope = receiver as o0.e_2
                o0.e_2.s(scope, Palette.line, a, b, delay, style as o0.i_2)
                return Unit
            }
            else -> {
                val declareIntegers = receiver as StoryProperties
                AnimationDsl.delay(declareIntegers, a)
                val l = delay
                val equals = kotlin.time.a_2.q(
                    b,
                    kotlin.time.a_2.r(2, l),
                )
                val location = StoryTextEffectNames.VERSION
                AnimationDsl.animateProperty(
                    declareIntegers,
                    0.0f,
                    1.0f,
                    equals,
                    style as Interpolator2,
                    "Story_Text_DoubleLines",
                    Never,
                    kotlin.time.a_2.e(l, equals),
                )
                return Unit
            }
        }
    }
}
