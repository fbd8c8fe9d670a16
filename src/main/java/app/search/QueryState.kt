/*
 * Pairs the paging photo flow with its sink and compares both fields structurally, as a data class
 * would.
 */
package app.search

import app.reel.sink.Sink
import app.unsplash.model.UnsplashPhoto
import androidx.paging.PagingData as PaginatedData
import kotlinx.coroutines.flow.Flow

internal class QueryState(val data: Flow<PaginatedData<UnsplashPhoto>>, val sink: Sink) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is QueryState) {
            return false
        }

        val state = other
        if (data != state.data) {
            return false
        }

        if (sink != state.sink) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the hashes as 31 * data + sink, so swapping values between the fields usually
        // changes the result.
        val n = data.hashCode() * 31
        return sink.hashCode() + n
    }

    override fun toString(): String {
        return "State(data=$data, sink=$sink)"
    }
}
