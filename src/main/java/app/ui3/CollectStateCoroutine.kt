package app.ui3

import y.h1_2

class CollectStateCoroutine(
    val onActiveChange: (Boolean, Any?) -> Unit,
    val onSeek: (Long) -> Unit,
    val position: T.h0_2,
    val isActive: T.e0_2<*>,
    val progress: T.e0_2<*>,
    val duration: T.e0_2<*>,
) : suspend (y0.D_2) -> Unit {
    /**
     * The argument order must match kind 0's casts: isActive fills the item slot and position
     * fills the scope slot.
     */
    override suspend fun invoke(pointerScope: y0.D_2) {
        // Pointer positions from the detector are handled by kind 0 of DispatchLambda.
        val onPointer = DispatchLambda(onActiveChange, onSeek, position, isActive, progress, duration, 0)
        h1_2.d(pointerScope, null, onPointer)
    }
}
