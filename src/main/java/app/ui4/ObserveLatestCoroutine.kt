/*
 * transformLatest cancels the previous inner collection when new non-null data arrives, so only
 * the latest value's emissions reach SystemUiSink.
 */
package app.ui4

import app.flow2.MappedFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
private suspend fun ObserveLatestCoroutine(viewModel: SystemBarsStack) {
    MappedFlow(viewModel.uiDataFlow.filterNotNull(), 7).transformLatest { data ->
        FlowCollectSuspend(this, data)
    }.collect(SystemUiSink)
}
