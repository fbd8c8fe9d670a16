package app.analytics3

import app.asset.ItemProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The asset manager's two scopes and their dispatchers: loads run in the background scope on the
 * background dispatcher; timed updates are launched in the update scope. [valueHolder] holds the
 * manager loop's [ItemProvider] once the loop runs (DecodeOptions); timed updates read it.
 */
class AssetScopes(
    val backgroundScope: CoroutineScope,
    val updateScope: CoroutineScope,
    val backgroundDispatcher: CoroutineDispatcher,
    val updateDispatcher: CoroutineDispatcher,
) {
    val valueHolder = MutableStateFlow<ItemProvider?>(null)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        backgroundScope.launch(backgroundDispatcher, block = block)
}
