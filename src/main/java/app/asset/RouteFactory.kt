/*
 * Acts on the info entry that a reference maps to through AppHelpers.toWorkHandleSource. Mode 0
 * returns its metadata task, mode 1 returns both tasks as TaskHandles, and mode 2 marks the entry
 * failed and cancels both tasks. Any other mode returns the operations registered for the
 * reference's type.
 */
package app.asset

import app.asset3.AssetRef
import app.support.AppHelpers

class RouteFactory(val id: AssetRef, private val mode: Int) :
    (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        val manager = argument as AssetManager2
        return when (mode) {
            0 -> {
                manager.info[AppHelpers.toWorkHandleSource(id)]?.metadataTask
            }
            1 -> {
                // A missing entry returns null, so no handles are built and nothing is cancelled.
                val data = manager.info[AppHelpers.toWorkHandleSource(id)] ?: return null
                TaskHandles(data.metadataTask, data.activeTask)
            }
            2 -> {
                val data = manager.info[AppHelpers.toWorkHandleSource(id)] ?: return null
                // The entry stays in info; only its state and its tasks change.
                data.loadState.value = LoadState.Failed
                data.activeTask.cancel()
                data.metadataTask.cancel()
            }
            else -> {
                manager.registeredAssets[AppHelpers.typeOf(id)]
            }
        }
    }
}
