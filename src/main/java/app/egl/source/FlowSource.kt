package app.egl.source

import kotlinx.coroutines.flow.Flow

/**
 * A picked music track: its id and the flow of its load state. FlowSource.java (left out) is this
 * interface's compiled form, whose getters the Kotlin sources' properties cannot override.
 */
sealed interface FlowSource {
    val audioState: Flow<PlayerState>

    val id: String
}
