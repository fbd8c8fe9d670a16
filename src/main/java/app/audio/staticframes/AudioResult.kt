/*
 * Data value pairing an AudioTrack with AudioProperties; equality and hashing compare both.
 */
package app.audio.staticframes

import android.media.AudioTrack
import app.audio2.AudioProperties

data class AudioResult(val track: AudioTrack, val props: AudioProperties)
