/*
 * If visibleState holds false, progress is set to 0 and the job returns. Otherwise it passes 0.0f,
 * 1.0f, a spec wrapped by e_2.p with 2, and a setter bound to progressState to e_2.c.
 */
package app.flow8

import T.e0_2
import T.h0_2
import androidx.compose.animation.core.LinearEasing
import v.e_2

suspend fun animateProgressJob(
    visibleState: e0_2<Any?>,
    progressState: h0_2
) {
    // Any value other than a Boolean, including null, makes this cast throw.
    val isVisible = visibleState.value as Boolean
    if (!isVisible) {
        progressState.f(0.0f)
        return
    }

    val spec = e_2.p(
        e_2.s(600, 0, LinearEasing),
        2
    )
    val setter = FloatSetterLambda(progressState, 0)
    e_2.c(
        0.0f,
        1.0f,
        0.0f,
        spec,
        setter
    )
}
