/*
 * Passes op.u an offset between 0 and rangeStart - rangeEnd, chosen by the range flags or derived
 * from func.d().
 */
package app.media6

import T.h0_2
import m0.U_2

private class TranslationLambda(
    private val range: Pair<Boolean, Boolean>?,
    private val rangeStart: Float,
    private val rangeEnd: Float,
    private val func: h0_2
) : (U_2) -> Unit {
    override fun invoke(op: U_2) {
        // With rangeEnd 10, rangeStart 50 and d() 70, the value clamps to 50 and gives 40.
        val target = when {
            range?.first == true -> 0f
            range?.second == true -> rangeStart - rangeEnd
            else -> func.d().coerceIn(rangeEnd, rangeStart) - rangeEnd
        }
        
        op.u(target)
    }
}
