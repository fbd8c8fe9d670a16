/*
 * Pages PhotoApi.searchPhotos results for a fixed criteria string through Android Paging. It uses
 * 1-based page keys and forward-only loading. The next key comes from the reported total. Photos
 * whose display string this instance has already returned are dropped and logged under a mutex.
 * The seen set lasts for the instance's lifetime, so a new search source starts with no seen
 * photos.
 */
package app.api

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.analytics3.toDisplayString
import app.unsplash.model.UnsplashPhoto
import app.unsplash.resources.PhotoApi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2

internal class CriteriaPagingSource(
    private val api: PhotoApi,
    private val criteria: String,
) : PagingSource<Int, UnsplashPhoto>() {
    private var pageSize: Int? = 50

    private val seenIds = mutableSetOf<String>()
    private val mutex = Mutex()

    /**
     * nextKey minus one recovers the anchor page's number. A last page yields null, which makes
     * load fall back to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, UnsplashPhoto>) =
        state.anchorPosition?.let { s ->
            state.closestPageToPosition(s)?.let { p ->
                p.nextKey?.minus(1)
            }
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UnsplashPhoto> {
        return try {
            val nextPageNumber = params.key ?: 1
            val pageSize = pageSize ?: params.loadSize.also { this.pageSize = it }
            val response = api.searchPhotos(
                criteria = criteria,
                page = nextPageNumber,
                pageSize = pageSize,
            )
            // For example, with a page size of 50 and a total of 60, page 1 has 50 < 60, so the
            // next key is 2. Page 2 has 100 ≥ 60, so paging ends.
            val nextPageKey = if (response.total <= pageSize * nextPageNumber) null else nextPageNumber + 1

            // Update seenIds and filter out duplicates
            val uniqueNews = mutableListOf<UnsplashPhoto>()
            // The partition against seenIds and the addition of new ids happen inside one lock, so
            // overlapping loads see a consistent set.
            mutex.withLock {
                val (duplicates, distinct) = response.photos.partition { toDisplayString(it) in seenIds }
                if (duplicates.isNotEmpty()) {
                    val drop = duplicates.joinToString(", ") { toDisplayString(it) }
                    Logger2.log { "duplicateIds on page $nextPageNumber: $drop" }
                }
                uniqueNews.addAll(distinct)
                seenIds.addAll(uniqueNews.asSequence().map { toDisplayString(it) })
            }

            LoadResult.Page(
                data = uniqueNews,
                prevKey = null,
                nextKey = nextPageKey,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
