/*
 * After a 150 ms pause, posts PreSelectTrack for the track to the store's sink.
 */
package app.feed.paging

import app.reel.sink.StoreEventSink
import kotlinx.coroutines.delay
import music.MusicTrack
import kotlin.time.Duration.Companion.milliseconds

suspend fun delayedTrackUpdate(
    store: MusicViewModel,
    track: MusicTrack
) {
    delay(150.milliseconds)

    val sink = store.sink as StoreEventSink

    sink.invoke(PreSelectTrack(track))
}
