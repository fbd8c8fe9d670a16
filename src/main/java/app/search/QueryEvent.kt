/*
 * Event holding a search query string; two instances are equal, and hash alike, exactly when their
 * query strings are equal.
 */
package app.search

internal class QueryEvent(val query: String) : UnsplashEvent {
    override fun equals(other: Any?): Boolean {
        if (other is QueryEvent) {
            val otherQuery = (other as QueryEvent).query
            return query == otherQuery
        }

        return false
    }

    override fun hashCode(): Int {
        return query.hashCode()
    }

    override fun toString(): String {
        return "Query(query=$query)"
    }
}
