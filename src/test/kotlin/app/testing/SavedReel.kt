package app.testing

import app.datatypes.Resolution
import app.datatypes.Uri2
import app.reel.model.Reel
import app.reel.model.ReelAudioInfo
import app.reel.model.ReelAudioTrack
import app.reel.model.ReelFrame
import app.reel.model.ReelSceneConfig
import app.reel.model.ReelTemplate
import app.reel.model.ReelTemplateFrame
import app.datatypes.PlanType
import kotlinx.collections.immutable.toPersistentList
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

/** The template [reel] was made from (its frames, no transitions), as the reels maker's plug-in is given it. */
fun aTemplateOf(reel: Reel): ReelTemplate = ReelTemplate(
    reel.baseTemplateId, "Template", PlanType.Free, reel.sceneConfig,
    reel.frames.map { ReelTemplateFrame(it.id, it.duration) }.toPersistentList(),
    audioInfo = reel.audioInfo, updatedAt = reel.updatedAt, isNew = false,
)
