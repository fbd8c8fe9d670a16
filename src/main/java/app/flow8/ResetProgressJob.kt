/*
 * Passes progressState.d() as the start value to e_2.c, together with 0.0f, a spec from e_2.s(600,
 * 500) and setter code 1.
 */
package app.flow8

import T.h0_2
import v.e_2

suspend fun resetProgressJob(progressState: h0_2) {
    val startProgress = progressState.d()
    val spec = e_2.s(600, 500)
    val setter = FloatSetterLambda(progressState, 1)
    e_2.c(
        startProgress,
        0.0f,
        0.0f,
        spec,
        setter
    )
}
