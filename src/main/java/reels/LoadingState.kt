/*
 * Screen state while a reel is still loading: it always reports empty and never fully loaded, so
 * its equality and hashing depend only on the sink, and it prints as Loading(...).
 */
package reels

import app.reel.sink.Sink

data class LoadingState(override val sink: Sink) : ReelsScreenState {
    override val isEmpty: Boolean
        get() = true
    override val isMediaFullyLoaded = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingState) return false

        if (sink != other.sink) return false
        return isMediaFullyLoaded == other.isMediaFullyLoaded
    }

    override fun hashCode(): Int {
        return 31 * sink.hashCode() + isMediaFullyLoaded.hashCode()
    }

    override fun toString(): String {
        return "Loading(sink=$sink, isMediaFullyLoaded=$isMediaFullyLoaded)"
    }
}
