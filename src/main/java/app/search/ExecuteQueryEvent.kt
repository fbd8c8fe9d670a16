/*
 * Effect asking for a query string to be run; equality, hashing and text all come from the query
 * alone, and of builds an instance from one.
 */
package app.search

internal class ExecuteQueryEvent(val query: String) : UnsplashEffect {
    override fun equals(other: Any?): Boolean {
        if (other is ExecuteQueryEvent) {
            val otherQuery = (other as ExecuteQueryEvent).query
            return query == otherQuery
        }

        return false
    }

    override fun hashCode(): Int {
        return query.hashCode()
    }

    override fun toString(): String {
        return "ExecuteQuery(query=$query)"
    }

    companion object {
        fun of(query: String): ExecuteQueryEvent {
            return ExecuteQueryEvent(query)
        }

        fun validateQuery(query: String) {
        }
    }
}
