/*
 * Turns queries sent into a channel into paged photo results: they are debounced and deduplicated,
 * and each one that gets through builds a new Pager flow from a search or feed source. state
 * exposes the latest Pager flow, an empty flow before the first query.
 */
package app.gallery

import app.api.ApiGateway
import app.api.ApiHandle
import app.core5.CloseableScope
import app.api.ApiPagingSource
import app.api.CriteriaPagingSource
import app.core3.BannerFactory as DebounceTimeout
import app.unsplash.model.UnsplashPhoto
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlin.time.Duration

@OptIn(FlowPreview::class)
class PhotoPickerViewModel internal constructor(
    private val scope: CloseableScope,
    private val photoFactory: ApiHandle,
    private val searchFactory: ApiGateway,
) {


    /**
     * Buffered so senders rarely suspend; consumeAsFlow allows only a single collection, so flow1
     * must stay its sole consumer.
     */
    val queries = Channel<String>(Channel.BUFFERED)

    /**
     * Identical consecutive queries are dropped after debouncing, so they never rebuild the
     * pager.
     */
    private val flow1 = queries.consumeAsFlow().debounce(DebounceTimeout(18) as (String) -> Duration).distinctUntilChanged()


    // A blank query shows the photo feed, anything else runs a search.
    val state = flow1.map {
        PhotoPickerViewModel.createPager {
            if (it.isNotBlank()) {
                CriteriaPagingSource(searchFactory.api, it)
            } else {
                ApiPagingSource(photoFactory.api)
            }
        }
    }.stateIn(scope, SharingStarted.Lazily, emptyFlow())


    companion object {
        // Pages load 50 items; Paging calls the factory again on each invalidation, so it has to
        // return a new PagingSource every time.
        fun createPager(factory: () -> PagingSource<Int, UnsplashPhoto>) = Pager(
            config = PagingConfig(50),
            pagingSourceFactory = factory
        ).flow
    }


}
