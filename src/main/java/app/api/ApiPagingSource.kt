/*
 * Serves pages of photos from PhotoApi.listPhotos to Android Paging. Pages are keyed by a 1-based
 * page number and paging only moves forward, since prevKey is always null. Each load works out the
 * next key from the total the response reports. It also drops photos whose display string this
 * source instance has already returned, and logs them. The seen set lives as long as the instance,
 * so a fresh source starts deduplication over.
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

internal class ApiPagingSource(
    private val api: PhotoApi,
) : PagingSource<Int, UnsplashPhoto>() {
    private var pageSize: Int? = 50

    private val seenIds = mutableSetOf<String>()
    private val mutex = Mutex()

    /**
     * The closest page's nextKey minus one is that page's own number. A last page has a null
     * nextKey, so the refresh key is null and load then starts at page 1.
     */
    override fun getRefreshKey(
        state: PagingState<Int, UnsplashPhoto>,
    ) = state.anchorPosition?.let { s ->
        state.closestPageToPosition(s)?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UnsplashPhoto> {
        return try {
            val nextPageNumber = params.key ?: 1
            val pageSize = pageSize ?: params.loadSize.also { this.pageSize = it }
            val response = api.listPhotos(page = nextPageNumber, pageSize = pageSize)
            // An empty page has no next page, so it ends paging.
            if (response.photos.isEmpty()) return LoadResult.Page(emptyList(), prevKey = null, nextKey = null)
            // With a page size of 50 and a total of 120, page 2 gives 100 < 120, so the next key
            // is 3. Page 3 gives 150 ≥ 120, so the next key is null.
            val nextPageKey = if (response.total <= pageSize * nextPageNumber) {
                null
            } else {
                nextPageNumber + 1
            }

            // Update seenIds and filter out duplicates
            val uniqueNews = mutableListOf<UnsplashPhoto>()
            // Locking keeps the read of seenIds and its update together if loads overlap.
            mutex.withLock {
                val (duplicates, distinct) = response.photos.partition { toDisplayString(it) in seenIds }
                if (duplicates.isNotEmpty()) {
                    val drop = duplicates.joinToString(", ") { toDisplayString(it) }
                    Logger2.log { "duplicateIds on page $nextPageNumber: $drop" }
                }
                uniqueNews.addAll(distinct)
                seenIds.addAll(uniqueNews.map { toDisplayString(it) })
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
