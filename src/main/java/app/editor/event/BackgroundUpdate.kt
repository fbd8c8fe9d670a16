/*
 * Buffer update with an optional background URI, compared by that URI alone.
 */
package app.editor.event

class BackgroundUpdate(val uri: String?) : BufferTracker {
    override fun equals(other: Any?): Boolean {
        return other is BackgroundUpdate && uri == other.uri
    }

    override fun hashCode(): Int {
        // A null URI hashes to zero.
        return uri?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Background(uri=${uri ?: "null"})"
    }
}
