/*
 * Event carrying a new paging flow of photos; equality and hashing defer to that flow, so two
 * events match only when they hold equal flow objects.
 */
package app.search

import app.unsplash.model.UnsplashPhoto
import androidx.paging.PagingData as PaginatedData
import kotlinx.coroutines.flow.Flow

internal class DataUpdatedEvent(val data: Flow<PaginatedData<UnsplashPhoto>>) : UnsplashEvent {
    override fun equals(other: Any?): Boolean {
        if (other is DataUpdatedEvent) {
            val otherData = (other as DataUpdatedEvent).data
            return data == otherData
        }

        return false
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "DataUpdated(data=$data)"
    }
}
