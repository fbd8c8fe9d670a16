package app.testing

import app.datatypes.Resolution
import app.datatypes.Uri2
import app.reel.model.Reel
import app.reel.model.ReelAudioInfo
import app.reel.model.ReelAudioTrack
import app.reel.model.ReelFrame
import app.reel.model.ReelSceneConfig
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.Instant

/** A reels project of one frame with music, as the reels maker saves one. */
fun aReel(): Reel = Reel(
    id = UUID.randomUUID(),
    baseTemplateId = UUID.randomUUID(),
    sceneConfig = ReelSceneConfig(Resolution(720, 1280), 30),
    frames = persistentListOf(ReelFrame(UUID.randomUUID(), 2.seconds, Uri2("content://media/1"))),
    audioInfo = ReelAudioInfo("Song", Uri2("https://media.example/song.mp3")),
    audioTrack = ReelAudioTrack(Uri2("https://media.example/song.mp3")),
    updatedAt = Instant.fromEpochMilliseconds(1_700_000_000_000),
)
