package app.gallery

import app.api.ApiGateway
import app.api.ApiHandle
import app.core5.CloseableScope
import app.egl.PluginHost
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeAsFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import paging.PagingConfig
import timing.DebounceTimeout

@OptIn(FlowPreview::class)
class PhotoPickerViewModel(
    private val scope: CloseableScope,
    private val photoFactory: ApiHandle,
    private val searchFactory: ApiGateway,
) {


    /**
     * consumeAsFlow allows one collector, so queries are read by state alone.
     */
    val queries = Channel<String>(Channel.BUFFERED)

    /**
     * Identical consecutive queries are dropped before debouncing, so they never rebuild the
     * pager.
     */
    private val flow1 = queries.consumeAsFlow().distinctUntilChanged().debounce(DebounceTimeout(18))


    // A blank query shows the photo feed, anything else runs a search.
    val state = flow1.map {
        PhotoPickerViewModel.createPager {
            if (it.isNotBlank()) {
                searchFactory.searchDocuments(it)
            } else {
                photoFactory()
            }
        }
    }.stateIn(scope, SharingStarted.Lazily, emptyFlow())


    companion object {
        fun createPager(factory: () -> Any?) = PluginHost(
            config = PagingConfig(),
            pagingSourceFactory = AssetStore(1, factory)
        )
    }


}
