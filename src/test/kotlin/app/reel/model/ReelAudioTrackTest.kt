/*
 * Checks ReelAudioTrack's JSON round trip: a track with only a download URI encodes to that single
 * field, with localUri left out, and decodes back equal; a track with a local URI also decodes
 * back equal.
 */
package app.reel.model

import app.datatypes.Uri2
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class ReelAudioTrackTest {

    @Test
    fun emptyLocalUriIsLeftOutAndReadsBackEmpty() {
        val remote = ReelAudioTrack(Uri2("https://media.example/track.mp3"))
        val json = Json.encodeToString(ReelAudioTrack.serializer(), remote)
        assertEquals("""{"downloadUri":"https://media.example/track.mp3"}""", json)
        assertEquals(remote, Json.decodeFromString(ReelAudioTrack.serializer(), json))

        val saved = remote.copy(localUri = Uri2("file:///cache/track.mp3"))
        val savedJson = Json.encodeToString(ReelAudioTrack.serializer(), saved)
        assertEquals(saved, Json.decodeFromString(ReelAudioTrack.serializer(), savedJson))
    }
}
