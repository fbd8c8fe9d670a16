/*
 * Each call negates the Boolean held in state, then sets sheetState.N to true.
 */
package app.export

import kotlin.jvm.internal.Lambda

class ToggleAction(
    @JvmField val state: T.e0_2<Any?>,
    @JvmField val sheetState: f1.s_2,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        state.setValue(!(state.getValue() as Boolean))
        sheetState.N = true
        return Unit
    }
}
