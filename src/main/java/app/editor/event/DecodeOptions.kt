package app.editor.event

import app.event.AppScope
import app.event.base.EventSource
import app.event.key.ClassTag
import java.util.UUID

/**
 * A photo ([PhotoSource]) or a video ([VideoSource]) to load into a layer (the one of [layerId], or the base layer's):
 * an event, all of them in one queue under [key]; [onConsumed] hears the loaded result. Its two kinds
 * give its members; app/fetch's entity loader reads it as MediaSource.
 */
sealed interface DecodeOptions : EventSource {
    val layerId: UUID?
    val onConsumed: (Any?) -> Any?
    val scope: AppScope

    override val queue: AppScope get() = scope

    companion object {
        val key = ClassTag(DecodeOptions::class.java)
    }
}

/** app/fetch's name for [DecodeOptions]. */
typealias MediaSource = DecodeOptions
