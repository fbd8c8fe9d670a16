package app.asset

import app.asset3.AssetRef
import app.support.AppHelpers
import kotlin.coroutines.Continuation

/**
 * A failed load's handler (AssetManager.dispatchLoaded): whatever the asset store of the ref's
 * type still holds under the ref's id is taken out of it ([AssetOperations.delete]).
 */
internal class CallbackInvoker(val handles: AssetOperations, val ref: AssetRef, val context: Continuation<*>?) : () -> Unit {
    override fun invoke() {
        handles.delete(AppHelpers.toWorkHandleSource(ref))
    }
}
