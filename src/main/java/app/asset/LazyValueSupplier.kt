/*
 * Supplies the holder's value cast to CoverSize for index 0, otherwise to AssetUpdater.
 */
package app.asset

import app.coroutine.ValueHolder

class LazyValueSupplier(
    private val holder: ValueHolder,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> holder.value!! as CoverSize
        else -> holder.value!! as AssetUpdater
    }
}
