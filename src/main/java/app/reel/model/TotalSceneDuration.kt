package app.reel.model

import kotlin.time.Duration

/** How long the reel plays: its frames' durations added up. */
fun ReelTemplate.totalSceneDuration(): Duration = frames.fold(Duration.ZERO) { total, frame -> total + frame.duration }
